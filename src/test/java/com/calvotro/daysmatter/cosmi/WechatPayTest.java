package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Buying Pro with WeChat Pay (J3): the order from the payment server's stand-in, then WeChat's answer on the app's result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSetup.class)
public class WechatPayTest {
    @Test
    public void theResultScreenShowsACancelledPaymentAsFailedAndProStaysOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the package name and the signatures are set, which is as much of the package as
        // this test relies on.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature("00")}; // not WeChat's: the SDK's checks of it fail, as with a copy
        shadowOf(app.getPackageManager()).installPackage(wechat);
        MainActivity main = Screens.launch();
        // Writes the stored user the way a sign-in leaves it, before the popup opens.
        UpgradePopupTest.signIn(app);
        View window = UpgradePopupTest.openPopup(main);
        assertEquals(View.VISIBLE, window.findViewById(com.calvotro.clover_cloud.R.id.view_pay_type).getVisibility());
        window.findViewById(com.calvotro.clover_cloud.R.id.type_wechat_pay).performClick();
        window.findViewById(com.calvotro.clover_cloud.R.id.text_confirm).performClick();
        // The order's answer lands in the cache asynchronously, so this settles until the cache
        // has an entry. until() then asserts that it does.
        UpgradePopupTest.until(() -> !CldbManager2.Companion.getInstance(app).getCache().isEmpty());
        // Exactly one order request is allowed, so a repeated confirm would fail here.
        assertEquals(1, ServerSetup.server.callsTo("POST", "/api/vendor/purchase/wechatpay/dmtr_pro_1").size());

        // WeChat answers the app's result screen: the user cancelled.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The key of the single cache entry serves as the prepay id, which ties this answer to the
        // order just placed. The check further down looks that same key up.
        resp.prepayId = CldbManager2.Companion.getInstance(app).getCache().keySet().iterator().next();
        Bundle bundle = new Bundle();
        // The response becomes Bundle extras, and MMessageActV2.send starts the activity named in
        // args with them.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer;
        // Skips any other started intents still queued, such as the one the pay request started,
        // until it reaches the intent aimed at the result screen.
        do {
            answer = shadowOf(app).getNextStartedActivity();
        } while (!answer.getComponent().getClassName().equals(WXPayEntryActivity.class.getName()));
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark on its answers
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // Runs the work the result screen posts while it handles the answer.
        ShadowLooper.idleMainLooper();

        assertEquals(screen.getString(com.calvotro.clover_cloud.R.string.cs_pay_failed),
                ((TextView) screen.findViewById(com.calvotro.clover_cloud.R.id.text_title)).getText().toString());
        // The cancelled order's cache entry must be gone.
        assertEquals(null, CldbManager2.Companion.getInstance(app).getCache().get(resp.prepayId));
        // A cancelled payment must not be reported to the server as a success.
        assertTrue(ServerSetup.server.callsTo("POST", "/api/vendor/purchase/wechatpay/dmtr_pro_1/success").isEmpty());
        assertFalse(AppGlobals.isPurchased(app));
    }
}
