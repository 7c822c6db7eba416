package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EditColorActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EditIconActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event icon picker (B6), opened from the editor's icon row: Pro saves the tapped icon, kept when a colour (B7) is saved after it; a free user gets the upgrade popup. */
@RunWith(RobolectricTestRunner.class)
public class EventIconTest {
    private DateCardItem card;

    /** Opens the picker from the editor of the first home card and taps the grid's third icon ("2"), which the preview card shows, then Save. */
    private EditIconActivity pickThirdIconAndSave() throws Exception {
        EditActivity editor = editFirstCard();
        editor.findViewById(R.id.item_icon).performClick();
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        EditIconActivity picker = Robolectric.buildActivity(EditIconActivity.class, asked).setup().get();
        Screens.settle();
        View previewIcon = picker.findViewById(2131362109).findViewById(R.id.b_bar_icon);
        assertEquals(View.GONE, previewIcon.getVisibility());
        icons(picker.findViewById(2131362218)).getChildAt(2).performClick();
        // The preview card above the grid shows the tapped icon at once.
        assertEquals(View.VISIBLE, previewIcon.getVisibility());
        picker.findViewById(2131361970).performClick();
        Screens.settle();
        return picker;
    }

    /** Launches the app and opens the editor of the first home card. */
    private EditActivity editFirstCard() throws Exception {
        MainActivity main = Screens.launch();
        card = Screens.home(main).cards.get(0);
        Intent intent = new Intent(main, EditActivity.class).putExtra("DateCard", (Parcelable) card);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        Screens.settle();
        return editor;
    }

    private static GridLayout icons(View view) {
        if (view instanceof GridLayout) return (GridLayout) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridLayout grid = icons(((ViewGroup) view).getChildAt(i));
            if (grid != null) return grid;
        }
        return null;
    }

    /** The icon a card of the event shows, read as the app reads it (DateEventHelper.toDateCardItem). */
    private static String iconOf(DateCardItem card) throws Exception {
        return (String) CoroutineHelper.runBlocking(ModelPresenter.dispatcher, new GetIconIdByEventIdCoroutine(card.getEventId(), null));
    }

    @After
    public void free() {
        AppSettings.pipEnabled = false;
    }

    @Test
    public void proUserSavesTheTappedIcon() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pip", true).commit();
        AppSettings.pipEnabled = true;
        EditIconActivity picker = pickThirdIconAndSave();
        assertTrue(picker.isFinishing());
        assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("RESULT_SELECTED_ICON_ID"));
        assertEquals("2", iconOf(card));
    }

    @Test
    public void iconStaysWhenAColourIsSavedAfterIt() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pip", true).commit();
        AppSettings.pipEnabled = true;
        pickThirdIconAndSave();
        EditActivity editor = editFirstCard();
        editor.findViewById(R.id.item_color).performClick();
        EditColorActivity colours = Robolectric.buildActivity(EditColorActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        Screens.settle();
        colours.binding.colorPicker.getGridLayout().getChildAt(2).performClick();
        colours.binding.buttonSave.performClick();
        Screens.settle();
        // after a restart the event's home row still has the icon, beside the colour
        DateCardItem row = Screens.home(Screens.launch()).cards.stream().filter(c -> c.getEventId().equals(card.getEventId())).findFirst().get();
        assertEquals("2", row.getIconId());
        assertEquals(colours.selectedColorId, row.getColorId());
    }

    @Test
    public void freeUserIsSentToTheUpgradePopupAndNothingIsSaved() throws Exception {
        EditIconActivity picker = pickThirdIconAndSave();
        assertFalse(picker.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof AnimatedPopupWindow);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(iconOf(card));
    }
}
