/*
 * Moves the first home card's event to a different category through the editor, then checks the
 * stored model. The editor's category row starts an activity for result, but Robolectric neither
 * launches that activity nor returns its result. So the test builds the picker EditActivity from
 * the recorded intent, clicks a row in it, and hands the picker's result code and intent back with
 * receiveResult. Screens.settle runs between steps so each screen finishes its pending work.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.ListView;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Moving an event to another category (B5): the editor's category row, the category list's pick, then Save. */
@RunWith(RobolectricTestRunner.class)
public class EventCategoryMoveTest {
    @Test
    public void pickedCategoryIsSavedOnTheEvent() throws Exception {
        MainActivity main = Screens.launch();
        DateCardItem card = Screens.home(main).cards.get(0);
        // The starting category is read from the stored model rather than the card, so the final
        // check compares saved data.
        String before = ModelPresenter.findModelById(card.getEventId()).getCategoryId();
        Intent intent = new Intent(main, EditActivity.class).putExtra("DateCard", (Parcelable) card);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        Screens.settle();

        editor.findViewById(R.id.item_category).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        EditActivity picker = Robolectric.buildActivity(EditActivity.class, asked.intent).setup().get();
        Screens.settle();
        CategoryFragment categories = (CategoryFragment) picker.currentFragment;
        // Row 1 is chosen when row 0 is the event's current category, otherwise row 0, so the pick
        // is always a change. This needs at least two categories.
        int other = categories.adapter.items.get(0).getCategoryId().equals(before) ? 1 : 0;
        String target = categories.adapter.items.get(other).getCategoryId();
        ((ListView) picker.findViewById(2131362157)).performItemClick(null, other, 0);
        shadowOf(editor).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();

        editor.findViewById(R.id.button_save).performClick();
        Screens.settle();
        // Confirms that the test really changed the category; otherwise the last assertion could
        // pass without anything being saved.
        assertNotEquals(before, target);
        assertEquals(target, ModelPresenter.findModelById(card.getEventId()).getCategoryId());
    }
}
