package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.SignInActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Upgrade popup (J1) from the More tab's Pro button: it lists the Pro features and sends the buyer to sign in; Pro stays off without a purchase. */
@RunWith(RobolectricTestRunner.class)
public class UpgradePopupTest {
    @Test
    public void proButtonShowsThePopupAndItsButtonAsksForSignInWithoutGrantingPro() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (int i = 0; i < 100 && main.getDrawerLayout() == null; i++) {
            Thread.sleep(50); // first-launch seeding runs off the main thread before the screen is built
            ShadowLooper.idleMainLooper();
        }
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(4);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        main.getSupportFragmentManager().getFragments().get(4).getView().findViewById(R.id.button_pro).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        AnimatedPopupWindow popup = UpgradePopupHelper.upgradePopup;
        assertTrue(popup.isShowing());
        View window = popup.getContentView();
        assertTrue(((android.view.ViewGroup) window.findViewById(com.calvotro.clover_cloud.R.id.layout_summary)).getChildCount() > 0);
        TextView buy = window.findViewById(com.calvotro.clover_cloud.R.id.text_confirm);
        assertEquals(main.getString(com.calvotro.clover_cloud.R.string.cs_pro_local_login), buy.getText().toString());
        buy.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppGlobals.isPurchased(context));
    }
}
