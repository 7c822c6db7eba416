package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The update prompt (A10): a newer version in the config answer is offered once, and not again once ignored. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private static final String CONFIG = "{\"page_popups\":[],\"update_info\":{\"title\":\"Version 3.5\","
            + "\"desc\":\"Widgets refreshed\",\"confirm\":\"Update\",\"version\":350}}";

    /** The config fetch's answer, handed to the app's own receiving task. */
    private static Dialog answer(MainActivity main) throws InterruptedException {
        Response<ResponseBody> response = Response.success(ResponseBody.create(CONFIG, MediaType.get("application/json")));
        new PopupsParseTask(response, AdManager.getInstance(main)).run();
        Screens.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsOfferedAndAnIgnoredOneIsNotOfferedAgain() throws Exception {
        MainActivity main = Screens.launch();
        AlertDialog prompt = (AlertDialog) answer(main);
        assertTrue(prompt.isShowing());
        assertEquals("Widgets refreshed", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());

        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // "ignore"
        Screens.settle();
        assertEquals(350, PopupPrefs.alertPreferences(main).getInt("PREFERENCE_IGNORE_VERSION", 0));
        assertSame(prompt, answer(main)); // no new prompt
    }
}
