package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update prompt (A10): the config answer of the stand-in (stubs/server/data/popups.json)
 * offers a newer version at launch; once ignored, the next start does not offer it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSetup.class)
public class UpdatePromptTest {
    @Test
    public void launchOffersTheNewerVersionAndNotAgainOnceIgnored() throws Exception {
        MainActivity main = Screens.launch();
        ServerSetup.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Widgets refresh on their own", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // "ignore"

        int fetches = ServerSetup.server.callsTo("GET", "/app/idays_android/popups").size();
        main.finish();
        ShadowDialog.reset();
        Screens.launch(); // the next start fetches the same answer
        ServerSetup.await(() -> ServerSetup.server.callsTo("GET", "/app/idays_android/popups").size() >= 2 * fetches);
        Screens.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
