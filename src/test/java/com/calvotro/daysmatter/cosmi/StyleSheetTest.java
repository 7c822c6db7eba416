package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.preference.PreferenceManager;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail page's style and font sheet (B11): a colour picked there is saved on the event. */
@RunWith(RobolectricTestRunner.class)
public class StyleSheetTest {
    private EventDetailFragment page;

    /** Opens the first home card's detail page and its style sheet. */
    private ViewGroup openSheet() throws Exception {
        page = Screens.openDetail(Screens.launch(), 1);
        page.viewBinding.settingsButton.performClick();
        Screens.settle();
        FontPickerDialog sheet = (FontPickerDialog) page.getChildFragmentManager().findFragmentByTag("SelectBackgroundSheet");
        return (ViewGroup) sheet.getView();
    }

    @After
    public void free() {
        AppSettings.pipEnabled = false;
    }

    @Test
    public void colourPickedOnTheSheetIsSavedForAProUser() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pip", true).commit();
        AppSettings.pipEnabled = true;
        ViewGroup sheet = openSheet();
        // The row holds the font, a divider, then the colours: the default, then the appearance config's.
        ((ViewGroup) sheet.findViewById(2131362542)).getChildAt(4).performClick();
        Screens.settle();
        sheet.findViewById(2131361960).performClick();
        Screens.settle();
        assertNotEquals("DEFAULT_COLOR_ID", page.dateCardItem.getColorId());
        assertEquals(page.dateCardItem.getColorId(), ContextHelper.getEventColorId(page.eventId));
    }
}
