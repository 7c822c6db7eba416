package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Message;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.PurchaseRoutes;

/** Buying Pro with Alipay (J2) from the upgrade popup, against the payment server's stand-in and the Alipay SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSetup.class)
public class AlipayPurchaseTest {
    @Test
    public void anOrderTheSdkLeavesUnpaidKeepsProOffAndOnlyAPaidOneTurnsItOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.launch();
        UpgradePopupTest.signIn(context);
        UpgradePopupTest.openPopup(main).findViewById(com.calvotro.clover_cloud.R.id.text_confirm).performClick();

        // The order comes from the stand-in; the Alipay SDK, with no Alipay app here, ends it unpaid.
        String failed = context.getString(com.calvotro.clover_cloud.R.string.cs_pay_failed);
        UpgradePopupTest.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ServerSetup.server.callsTo("POST", "/api/vendor/purchase/alipay/dmtr_pro_1").size());
        assertFalse(AppGlobals.isPurchased(context));
        assertTrue(context.getSharedPreferences("PREFERENCE_NAME_LOCAL_PURCHASE", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(CloudSyncPrefs.aliResultInfo);

        // A paid order: the stand-in set paid, and the SDK's answer for it handed to the app as its pay thread does.
        PurchaseRoutes.paid = true;
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        answer.put("result", "{\"alipay_trade_app_pay_response\":{}}");
        answer.put("outTradeNumber", "order-1");
        Message.obtain(AlipayPayment.InstanceHolder.INSTANCE.handler, 1, answer).sendToTarget();
        UpgradePopupTest.until(() -> AppGlobals.isPurchased(context));
        assertEquals(1, ServerSetup.server.callsTo("POST", "/api/vendor/purchase/alipay/dmtr_pro_1/success").size());
        // Confirmed by the server, the stored result and the local purchase record are gone.
        assertNull(CloudSyncPrefs.aliResultInfo);
        assertTrue(context.getSharedPreferences("PREFERENCE_NAME_LOCAL_PURCHASE", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
