package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotro.daysmatter.cosmi.ui.activity.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The dmtr:// router (A9) opening the walkthrough (A8), and a market link opened through UrlOpener (A11). */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** What a link in a presentation or web page does: UrlOpener hands dmtr:// links to the Router. */
    private Intent openWalkthroughLink(String query) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UrlOpener.openUrl(page, "dmtr://local_action/walkthrough" + query, null);
        // Takes the next started intent recorded on the application's shadow and removes it from
        // that queue.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void walkthroughLinkOpensGuideWithItsQueryAndGuideRunsToTheEnd() {
        Intent started = openWalkthroughLink("?indicator=0");
        assertEquals(UserGuideActivity.class.getName(), started.getComponent().getClassName());
        // The default is true, so this passes only if indicator=0 came through as the boolean
        // extra false.
        assertFalse(started.getBooleanExtra("indicator", true));

        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, started).setup().get();
        ViewPager2 pager = guide.findViewById(com.calvotro.clover_app.R.id.view_pager);
        TextView button = guide.findViewById(com.calvotro.clover_app.R.id.button_bottom);
        // With 7 pages, the loop below clicks 6 times from index 0, which ends on index 6, as
        // asserted after the loop.
        assertEquals(7, pager.getAdapter().getItemCount());
        for (int page = 1; page < 7; page++) {
            assertEquals(guide.getString(R.string.next), button.getText().toString());
            button.performClick();
            // Moves the clock a second ahead so the page change finishes before the label is read
            // again.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(6, pager.getCurrentItem());
        assertEquals(guide.getString(R.string.start_now), button.getText().toString());
        button.performClick();
        // On the last page the button reads start_now, and one click finishes the guide.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void marketLinkOpensTheStorePage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UrlOpener.openUrl(page, "market://details?id=com.example.app", null);
        // This intent is read from the page's own shadow, because the page is the context given to
        // openUrl.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.app", started.getDataString());
    }
}
