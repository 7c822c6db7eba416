package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.SignInActivity;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Upgrade popup (J1) from the More tab's banner (K2) or Pro button: it lists the Pro features and gives a free user the payment choice (Pro stays off without a purchase); Pro that no account holds sends the buyer to sign in to keep it. */
@RunWith(RobolectricTestRunner.class)
public class UpgradePopupTest {
    /** Taps the More tab's Pro button and gives the popup's view. */
    static View openPopup(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(4);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        main.getSupportFragmentManager().getFragments().get(4).getView().findViewById(R.id.button_pro).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(UpgradePopupHelper.upgradePopup.isShowing());
        return UpgradePopupHelper.upgradePopup.getContentView();
    }

    /** The account server's user, kept by the app as a sign-in leaves it. */
    static void signIn(Context context) {
        context.getSharedPreferences("PREFERENCE_NAME_CLOUD_USER", Context.MODE_PRIVATE).edit()
                .putString("user", "{\"username\":\"buyer\"}").commit();
    }

    /** Runs the main looper until the condition holds (answers of the server stand-in arrive on it). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        Screens.settleUntil(condition);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aFreeUserGetsThePaymentChoiceAndProWithoutAnAccountIsSentToSignIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.launch();
        // A free user's More tab shows the upgrade banner, whose tap opens the popup.
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(4);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ViewGroup banner = main.getSupportFragmentManager().getFragments().get(4).getView().findViewById(R.id.pro_hint_view);
        TextView hint = banner.findViewById(com.calvotro.clover_cloud.R.id.text_hint);
        assertEquals(main.getString(com.calvotro.clover_cloud.R.string.cs_pro_guide_hint_1), hint.getText().toString());
        banner.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(UpgradePopupHelper.upgradePopup.isShowing());
        View window = UpgradePopupHelper.upgradePopup.getContentView();
        assertTrue(((ViewGroup) window.findViewById(com.calvotro.clover_cloud.R.id.layout_summary)).getChildCount() > 0);
        TextView buy = window.findViewById(com.calvotro.clover_cloud.R.id.text_confirm);
        assertEquals(MessageFormat.format(main.getString(com.calvotro.clover_cloud.R.string.cs_buy_confirm), "￥18"), buy.getText().toString());
        assertTrue(((CheckBox) window.findViewById(com.calvotro.clover_cloud.R.id.check_ali)).isChecked());
        // The WeChat option shows only when the WeChat app is installed.
        assertEquals(View.GONE, window.findViewById(com.calvotro.clover_cloud.R.id.view_pay_type).getVisibility());
        assertFalse(AppGlobals.isPurchased(context));

        // Pro that no account holds yet: the button asks to sign in to keep it.
        UpgradePopupHelper.upgradePopup.dismiss();
        AppSettings.setPipEnabled(context, true);
        window = openPopup(main);
        buy = window.findViewById(com.calvotro.clover_cloud.R.id.text_confirm);
        assertEquals(main.getString(com.calvotro.clover_cloud.R.string.cs_pro_local_login), buy.getText().toString());
        buy.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
