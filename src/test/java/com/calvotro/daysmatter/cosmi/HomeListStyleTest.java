/*
 * Clicks the list-style menu item on the main screen and checks that the home fragment hides its
 * list and shows its grid. The choice must be written to default shared preferences as
 * "StyleGrid". A second main activity, built from the same intent, must then start in grid mode.
 * Screens supplies the launch, the wait for pending work and the lookup of the home fragment.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home menu's list/grid toggle (B2): the cards move to the grid, the choice is kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class HomeListStyleTest {
    @Test
    public void toggleShowsTheCardsInAGridAndTheNextStartKeepsIt() throws Exception {
        MainActivity main = Screens.launch();
        shadowOf(main).clickMenuItem(R.id.action_list_style);
        // Lets the work queued by the click run before any visibility is read.
        Screens.settle();
        HomeFragment home = Screens.home(main);
        assertEquals(View.VISIBLE, home.gridView.getVisibility());
        assertEquals(View.GONE, home.listView.getVisibility());
        // The grid is expected to hold exactly three child views after a fresh launch.
        assertEquals(3, home.gridView.getChildCount());
        assertEquals("StyleGrid", PreferenceManager.getDefaultSharedPreferences(main).getString(main.getString(2131886642), null));

        main.finish();
        // A new activity instance has none of the old one's view state, so grid mode here can only
        // come from the stored preference.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        Screens.settle();
        assertEquals(View.VISIBLE, Screens.home(again).gridView.getVisibility());
    }
}
