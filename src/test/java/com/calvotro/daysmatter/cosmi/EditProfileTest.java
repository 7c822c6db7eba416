/*
 * Tests the edit-profile page of SettingActivity (page type 2) in two stages. The first stage
 * checks what the list shows and keeps in memory; the second checks what the Done menu item and a
 * crop result send to the ServerSetup test server. The first test seeds a cached user, so the page
 * has values without any server. The second signs in and polls with ServerSetup.await, because the
 * updates reach AccountRoutes asynchronously. Rows are read through field, which maps an adapter
 * position to the child view now on screen.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.AccountRoutes;

/** Edit profile (I4): the edit page shows the signed-in user's name, location and bio, and the edits go into the user its Done button sends to the server (stubs/server), as does a cropped avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSetup.class)
public class EditProfileTest {
    /**
     * ListView keeps children only for visible rows, so subtracting the first visible position
     * turns an adapter row into a child index. A row that is off screen has no child, and the call
     * then throws a NullPointerException.
     */
    private static EditText field(ListView list, int row) {
        return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(com.calvotro.clover_cloud.R.id.edit_input);
    }

    @Test
    public void editPageShowsTheUserAndKeepsTheEditsForDone() {
        Context context = RuntimeEnvironment.getApplication();
        CSUserEntity user = new CSUserEntity();
        user.username = "ann_1234";
        user.nickname = "Ann";
        user.setLocation("Paris");
        user.setAbout("Counting days");
        // The user is saved before the activity is built, so the page finds it when it loads.
        CloudUserStore.saveCachedUser(context, user);
        Intent intent = new Intent(context, SettingActivity.class).putExtra("ARG_PAGE_TYPE", 2); // SettingActivity.Launcher.start(context, 2)
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) settings.findViewById(com.calvotro.clover_cloud.R.id.list_setting);

        // On this list, row 3 holds the name, row 6 the location and row 7 the bio.
        EditText name = field(list, 3);
        EditText location = field(list, 6);
        assertEquals("Ann", name.getText().toString());
        assertEquals("Paris", location.getText().toString());
        assertEquals("Counting days", field(list, 7).getText().toString());
        name.setText("Ann B");
        location.setText("Lyon");
        // These are read right after setText with no looper idle, so the fields must write into
        // the fragment's user as they change. The untouched bio keeps its cached value.
        CSUserEntity sent = settings.mUserFragment.user;
        assertEquals("Ann B", sent.nickname);
        assertEquals("Lyon", sent.getUserLocation());
        assertEquals("Counting days", sent.getUserBio());
    }

    @Test
    public void doneSendsTheEditsAndACroppedAvatarGoesUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServerSetup.signIn(context, "ann_1234");
        Intent intent = new Intent(context, SettingActivity.class).putExtra("ARG_PAGE_TYPE", 2);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) settings.findViewById(com.calvotro.clover_cloud.R.id.list_setting);
        field(list, 3).setText("Ann B");
        field(list, 6).setText("Lyon");
        field(list, 7).setText("Counting days");
        shadowOf(settings).clickMenuItem(2131361858); // Done
        // The server's record is fetched once and then polled, so the route must update this same
        // object for the wait to end.
        AccountRoutes.User kept = AccountRoutes.users.get("ann_1234");
        ServerSetup.await(() -> "Ann B".equals(kept.nickname));
        // All three fields were set on the page before Done, and joining them checks them in one
        // assertion.
        assertEquals("Ann B Lyon Counting days", kept.nickname + " " + kept.location + " " + kept.bio);

        // An 8 by 8 red PNG is written at the crop file's path, so the result handler has a real
        // image to upload.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(ImageFileHelper.getCropImageFile(context))) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // A new activity on the same edit-profile intent receives the crop result.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        shadowOf(again).callOnActivityResult(13, android.app.Activity.RESULT_OK, null); // the cropper's answer
        ServerSetup.await(() -> kept.avatar != null);
        // Every PNG file starts with one non-ASCII byte followed by the letters PNG, so this shows
        // the server received PNG bytes.
        assertTrue("a PNG avatar", kept.avatar != null && kept.avatar[1] == 'P' && kept.avatar[2] == 'N' && kept.avatar[3] == 'G');
    }
}
