package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail page's style and font sheet (B11): a colour picked there is saved on the event. */
@RunWith(RobolectricTestRunner.class)
public class StyleSheetTest {
    private EventDetailFragment page;

    /** Opens the style sheet of the detail page, first that of the first home card. */
    private ViewGroup openSheet() throws Exception {
        if (page == null) {
            page = Screens.openDetail(Screens.launch(), 1);
        }
        page.viewBinding.settingsButton.performClick();
        Screens.settle();
        FontPickerDialog sheet = (FontPickerDialog) page.getChildFragmentManager().findFragmentByTag("SelectBackgroundSheet");
        return (ViewGroup) sheet.getView();
    }

    /** The row holds the font, a divider, then the colours: the default, then the appearance config's. */
    private void pickAndSave(ViewGroup sheet, int child) throws Exception {
        ((ViewGroup) sheet.findViewById(2131362542)).getChildAt(child).performClick();
        Screens.settle();
        sheet.findViewById(2131361960).performClick();
        Screens.settle();
    }

    @After
    public void free() {
        AppSettings.pipEnabled = false;
    }

    @Test
    public void colourPickedOnTheSheetIsSavedForAProUser() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pip", true).commit();
        AppSettings.pipEnabled = true;
        pickAndSave(openSheet(), 4); // kept on the colour-only record: the event has no image yet
        // then the event gets a background image of its own, and a colour is picked again
        RealmBackgroundImageModel image = new RealmBackgroundImageModel(RuntimeEnvironment.getApplication());
        image.setEventId(page.eventId);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(image));
        }
        String first = page.dateCardItem.getColorId();
        pickAndSave(openSheet(), 5);
        assertNotEquals(first, page.dateCardItem.getColorId());
        assertNotEquals("DEFAULT_COLOR_ID", page.dateCardItem.getColorId());
        assertEquals(page.dateCardItem.getColorId(), ContextHelper.getEventColorId(page.eventId));
    }
}
