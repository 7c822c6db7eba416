/*
 * Tests the colour screen with the Pro flag on and with it off, both through pickColourAndSave.
 * That helper opens EditColorActivity from the first home card's editor, taps the third colour and
 * the highlight row, and presses Save. With the flag on, the screen finishes, returns the colour
 * id and highlight, and the colour is stored for the event. With it off, the screen stays open
 * under a popup and the stored colour stays DEFAULT_COLOR_ID. The flag is static, so free clears
 * it after every test.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EditColorActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event colour and highlight screen (B7), opened from the editor's colour row: Pro saves the tapped colour, a free user gets the upgrade popup. */
@RunWith(RobolectricTestRunner.class)
public class EventColorTest {
    /**
     * Set by pickColourAndSave, so a test can look up the event it edited.
     */
    private DateCardItem card;

    /** Opens the screen from the editor of the first home card, taps the third colour and the highlight row, then Save. */
    private EditColorActivity pickColourAndSave() throws Exception {
        MainActivity main = Screens.launch();
        card = Screens.home(main).cards.get(0);
        Intent intent = new Intent(main, EditActivity.class).putExtra("DateCard", (Parcelable) card);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        Screens.settle();
        editor.findViewById(R.id.item_color).performClick();
        // The colour row starts an activity for result, and its recorded intent is used to build
        // the colour screen directly.
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        EditColorActivity colours = Robolectric.buildActivity(EditColorActivity.class, asked).setup().get();
        Screens.settle();
        // Child 2 of the grid is the third colour. The Pro test asserts that it is not the default
        // id.
        colours.binding.colorPicker.getGridLayout().getChildAt(2).performClick();
        colours.binding.itemHighlight.performClick();
        colours.binding.buttonSave.performClick();
        Screens.settle();
        return colours;
    }

    @After
    public void free() {
        // Static state can outlive a test in the same process, so a Pro test could otherwise leave
        // later tests running as Pro.
        AppSettings.pipEnabled = false;
    }

    @Test
    public void proUserSavesTheTappedColour() throws Exception {
        // Both the stored preference and the static flag are set to Pro, so both say Pro whichever
        // one the screen reads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pip", true).commit();
        AppSettings.pipEnabled = true;
        EditColorActivity colours = pickColourAndSave();
        // Finishing can happen in posted work, so the looper runs until it does, before the result
        // intent is read.
        Screens.settleUntil(colours::isFinishing);
        assertTrue(colours.isFinishing());
        Intent result = shadowOf(colours).getResultIntent();
        assertNotEquals("DEFAULT_COLOR_ID", colours.selectedColorId);
        assertEquals(colours.selectedColorId, result.getStringExtra("RESULT_SELECTED_COLOR_ID"));
        assertTrue(result.getBooleanExtra("RESULT_HIGHLIGHT_ENABLED", false));
        // Reading the colour back through ContextHelper checks what was stored, not just what the
        // intent carries.
        assertEquals(colours.selectedColorId, ContextHelper.getEventColorId(card.getEventId()));
    }

    @Test
    public void freeUserIsSentToTheUpgradePopupAndNothingIsSaved() throws Exception {
        EditColorActivity colours = pickColourAndSave();
        assertFalse(colours.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The free path stores nothing, so the event keeps the default colour id.
        assertEquals("DEFAULT_COLOR_ID", ContextHelper.getEventColorId(card.getEventId()));
    }
}
