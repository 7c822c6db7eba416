/*
 * Drives the app under Robolectric to add a child event under a seeded past event's first
 * anniversary. The private helper opens that event's detail page and saves the requested number of
 * children straight under it. It then presses the pin button, taps the "Year 1" row and picks the
 * third dialog entry. It returns the next activity the page started. The two tests call it with
 * zero and five children and check the stored count by parent id.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Adding a child event from a big day's menu (B9); a free user's sixth child is refused for the upgrade popup. */
@RunWith(RobolectricTestRunner.class)
public class ChildEventTest {
    /**
     * Set by the helper and read afterwards by both tests, which use its eventId.
     */
    private EventDetailFragment page;

    /** Opens the seeded past event's big days and picks "add as child event" on its first anniversary. */
    private Intent addChildFromFirstAnniversary(int children) throws Exception {
        MainActivity main = Screens.launch();
        int index = EventDetailTest.schoolDay(Screens.home(main).cards);
        page = Screens.openDetail(main, index + 1);
        for (int i = 0; i < children; i++) {
            // Each child is saved directly under the page's event, so the stored count before the
            // menu pick equals the children argument.
            RealmDateContentModel child = new RealmDateContentModel("", null, 0, 0, 0, false, false, false, "Child " + i, 0, 0);
            CoroutineHelper.launch(CoroutineDispatchers.dispatcher, ContextHelper.dispatcher,
                    new SaveDateContentCoroutine(main, child, page.eventId, null, null), 2);
        }
        Screens.settle();
        page.viewBinding.pinButton.performClick();
        Screens.settle();
        // Only rows the RecyclerView has laid out are searched, and only a row whose title reads
        // "Year 1" is clicked.
        for (int i = 0; i < page.viewBinding.recyclerView.getChildCount(); i++) {
            View row = page.viewBinding.recyclerView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.text_title)).getText().toString().equals("Year 1")) {
                row.performClick();
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Screens.settle();
        // Permission-request intents are skipped, so the first other started activity is returned,
        // or null when nothing else was started.
        Intent next;
        do next = shadowOf(page.getActivity()).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    @Test
    public void childSavedFromTheEditorIsCountedUnderItsParent() throws Exception {
        // With no earlier children, the one child saved from the editor gives a count of exactly
        // 1.
        Intent editor = addChildFromFirstAnniversary(0);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, editor).setup().get();
        Screens.settle();
        edit.findViewById(R.id.button_save).performClick();
        Screens.settle();
        assertEquals(1, ModelPresenter.countByParentId(page.eventId));
    }

    @Test
    public void freeUserWithFiveChildrenGetsTheUpgradePopupInstead() throws Exception {
        // With five children already stored, no editor is started (null is returned), the count
        // stays 5 and a popup window shows instead.
        assertNull(addChildFromFirstAnniversary(5));
        assertEquals(5, ModelPresenter.countByParentId(page.eventId));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
