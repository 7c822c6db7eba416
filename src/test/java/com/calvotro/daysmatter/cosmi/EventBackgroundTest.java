package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EditBackgroundActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditBackgroundFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The event background image (B10): an image picked on the detail page goes to the editor, and Save stores it as the event's background. */
@RunWith(RobolectricTestRunner.class)
public class EventBackgroundTest {
    @Test
    public void savedImageBecomesTheEventsBackground() throws Exception {
        DetailActivity detail = (DetailActivity) Screens.openDetail(Screens.launch(), 1).requireActivity();
        Intent asked = pickImage(detail);
        String eventId = asked.getStringExtra("EventId");
        assertFalse(detail.hasValidBackground(eventId));
        EditBackgroundActivity editor = Robolectric.buildActivity(EditBackgroundActivity.class, asked).setup().get();
        Screens.settle();
        editor.findViewById(R.id.button_confirm).performClick();
        Screens.settleUntil(editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertEquals(4, shadowOf(editor).getResultCode());
        assertTrue(detail.hasValidBackground(eventId));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the blur reads the bitmap's pixels
    public void blurKeepsTheZoom() throws Exception {
        DetailActivity detail = (DetailActivity) Screens.openDetail(Screens.launch(), 1).requireActivity();
        Intent asked = pickImage(detail);
        EditBackgroundActivity editor = Robolectric.buildActivity(EditBackgroundActivity.class, asked).setup().get();
        Screens.settle();
        EditBackgroundFragment fragment = (EditBackgroundFragment) editor.getSupportFragmentManager().getFragments().get(0);
        ImageAttacher attacher = fragment.getAttacher();
        // The user zooms in to 2x, then moves the blur slider: the blurred bitmap keeps that zoom.
        attacher.setScale(2f, fragment.mBackgroundImage.getWidth() / 2, fragment.mBackgroundImage.getHeight() / 2, false);
        fragment.mSeekBar.setProgress(50);
        assertEquals(2f, attacher.getScale(), 0.01f);
    }

    /** Writes a small image and gives it to the detail as the gallery's answer to its pick (request 11); returns the editor's intent. */
    private static Intent pickImage(DetailActivity detail) throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        detail.onActivityResult(11, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return shadowOf(detail).getNextStartedActivityForResult().intent;
    }
}
