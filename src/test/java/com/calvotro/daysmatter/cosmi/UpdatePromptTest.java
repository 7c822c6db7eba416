package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update prompt (A10): the config answer of the stand-in (stubs/server/data/popups.json)
 * offers a newer version at launch, not over the privacy consent of a first start (A7) but at
 * the next fetch after Agree; once ignored, the next start does not offer it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh", shadows = ServerSetup.class)
public class UpdatePromptTest {
    /** The update prompt among the dialogs shown, or null. */
    private static AlertDialog prompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message != null && message.getText().toString().equals("Widgets refresh on their own")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static int fetches() {
        return ServerSetup.server.callsTo("GET", "/app/idays_android/popups").size();
    }

    @Test
    public void launchOffersTheNewerVersionOnlyAfterTheConsentAndNotAgainOnceIgnored() throws Exception {
        MainActivity main = Screens.launch();
        ServerSetup.await(() -> CSPreferenceStore.popupsJson != null); // the config answer is in
        Screens.settle();
        int perStart = fetches();
        PopupWindow privacy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(privacy.isShowing());
        assertNull(prompt());
        privacy.getContentView().findViewById(com.calvotro.clover_app.R.id.text_confirm).performClick(); // "Agree"

        main.finish();
        main = Screens.launch(); // the next start fetches the same answer
        ServerSetup.await(() -> prompt() != null);
        prompt().getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // "ignore"

        int fetched = fetches();
        main.finish();
        ShadowDialog.reset();
        Screens.launch();
        ServerSetup.await(() -> fetches() >= fetched + perStart);
        Screens.settle();
        assertNull(prompt());
    }
}
