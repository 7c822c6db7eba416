/*
 * Drives the Pro guide screen in two passes within one test. The open helper builds the activity
 * from an intent carrying the Pro flag and display extras, runs it through setup and drains the
 * main looper before the test starts tapping the bottom button. With the flag set, six taps move
 * the pager from position 0 to 6 and relabel the button, and a seventh tap finishes the activity.
 * With the flag cleared, the button carries the trial label and a tap leaves UpgradePopupHelper's
 * static popup showing.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotro.daysmatter.cosmi.ui.activity.ProGuideActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Pro guide (J6), opened as the category page's bottom row does: a Pro user pages through it to "got it"; without Pro its button opens the upgrade popup. */
@RunWith(RobolectricTestRunner.class)
public class ProGuideTest {
    private static ProGuideActivity open(Context context, boolean hasPro) {
        Intent intent = new Intent(context, ProGuideActivity.class).putExtra("has_pro", hasPro)
                .putExtra("page_id", "page_0").putExtra("indicator", true).putExtra("scrollable", true);
        ProGuideActivity guide = Robolectric.buildActivity(ProGuideActivity.class, intent).setup().get();
        // Idling after setup runs whatever the activity posted while starting, so the pager
        // position and button text are settled before the first assertion reads them.
        ShadowLooper.idleMainLooper();
        return guide;
    }

    @Test
    public void proUserPagesThroughTheGuideAndOthersGetTheUpgradePopup() {
        Context context = RuntimeEnvironment.getApplication();
        ProGuideActivity guide = open(context, true);
        TextView button = guide.findViewById(com.calvotro.clover_app.R.id.button_bottom);
        ViewPager2 pages = guide.findViewById(com.calvotro.clover_app.R.id.view_pager);
        for (int page = 0; page < 6; page++) {
            assertEquals(page, pages.getCurrentItem());
            assertEquals(guide.getString(R.string.next), button.getText().toString());
            button.performClick();
            // Advancing the looper clock by a second runs the delayed work the tap posted, so the
            // next round sees the moved page and its button text.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(6, pages.getCurrentItem());
        assertEquals(guide.getString(R.string.text_got_it), button.getText().toString());
        button.performClick();
        assertTrue(guide.isFinishing());

        // The popup field is static and outlives the first activity, so it is cleared first;
        // otherwise the not-null check could pass on a popup left by an earlier run.
        UpgradePopupHelper.upgradePopup = null;
        ProGuideActivity free = open(context, false);
        TextView trial = free.findViewById(com.calvotro.clover_app.R.id.button_bottom);
        assertEquals(free.getString(R.string.start_premium_trial), trial.getText().toString());
        trial.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(UpgradePopupHelper.upgradePopup);
        assertTrue(UpgradePopupHelper.upgradePopup.isShowing());
    }
}
