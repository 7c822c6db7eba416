package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** Sharing the app (K4): the main menu's share item offers the share picture and text to other apps. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {
    @Test
    public void shareItemOffersThePictureAndTextToOtherApps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.launch();
        main.onOptionsItemSelected(new RoboMenuItem(2131361876));
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50); // the picture is decoded on the image loader's thread
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                chooser = next; // passes over the launch's notification-permission request
            }
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(context.getString(R.string.share_content), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/png", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.calvotro.daysmatter.cosmi.fileProvider", picture.getAuthority()); // served by the app's FileProvider
    }
}
