/*
 * Starts the app under Robolectric, launches the main screen and checks, by walking its view tree,
 * that the top item's title and the name of every stored event are shown. The private shows helper
 * searches the tree depth-first for a TextView whose text contains the given string. The test
 * drains the main looper for up to five seconds before reading the window, so queued loading work
 * has run. It then opens the default Realm, reads the stored events and requires exactly three of
 * them.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Process start (A1), the main screen from the launch intent (A2), first-launch seeding (A3) and the home tab's top card and list (B1). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Returns true as soon as any TextView under view contains text as a substring, so a title
     * inside a longer label still matches. It returns false for a view that is neither a matching
     * TextView nor a group with a match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void launcherShowsHomeWithTheSeededEventsAndTheNearestOnTop() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The Robolectric application must be the app's own AppApplication class.
        assertTrue(context instanceof AppApplication);
        Activity activity = Screens.launch();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        View screen = activity.getWindow().getDecorView();
        assertTrue(shows(screen, DateEventHelper.getTopItem().getTitle()));
        // try-with-resources closes the Realm after the loop, because the query results are read
        // while the instance is still open.
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmDateContentModel> seeded = realm.where(RealmDateContentModel.class).findAll();
            assertEquals(3, seeded.size());
            for (RealmDateContentModel event : seeded) {
                // The event name is the failure message, so a failed assertion names the missing
                // event.
                assertTrue(event.getName(), shows(screen, event.getName()));
            }
        }
    }
}
