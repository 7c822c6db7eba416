package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launch popups queue (A7): the privacy consent at first launch (Chinese locales), then the user guide. */
@RunWith(RobolectricTestRunner.class)
// Native graphics give it a sandbox of its own: the app's static state starts fresh, as in a new
// process, without the consent that another test's launch (in English) recorded.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh")
public class LaunchPopupsTest {
    @Test
    public void privacyConsentShowsAtLaunchAndAgreeingStoresItAndGoesOnToTheGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (int i = 0; i < 100 && main.getDrawerLayout() == null; i++) {
            Thread.sleep(50); // first-launch seeding runs off the main thread before the screen is built
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the splash fades, then the launch popups start

        PopupWindow privacy = shadowOf(app).getLatestPopupWindow();
        assertTrue(privacy.isShowing());
        privacy.getContentView().findViewById(com.calvotro.clover_app.R.id.text_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(privacy.isShowing());
        assertTrue(app.getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", 0).getBoolean("PREFERENCE_IS_CONFIRM_PRIVACY", false));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), next.getComponent().getClassName());
    }
}
