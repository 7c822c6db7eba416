/*
 * Checks the delete-account row of the account settings page end to end against the local server
 * that ServerSetup installs as a Robolectric shadow. The test signs a user in, opens
 * SettingActivity on page type 3 and clicks the list's last row. It then waits until an activity
 * start is recorded before reading it, because the session request completes off the test's thread
 * and an immediate read could find nothing started.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.AccountRoutes;

/** Delete account (I6): the account settings' last row asks the server (stubs/server) for a web session and opens its delete page on the server's host and port. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSetup.class)
public class DeleteAccountPageTest {
    @Test
    public void deleteRowOpensTheServersPageWithASession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServerSetup.signIn(context, "ann_1234");
        Intent intent = new Intent(context, SettingActivity.class).putExtra("ARG_PAGE_TYPE", 3);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) settings.findViewById(com.calvotro.clover_cloud.R.id.list_setting);
        // getView builds the last row directly, without waiting for the list to lay it out, and
        // performClick runs whatever listener the adapter set on that view.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        ServerSetup.await(() -> shadowOf(settings).peekNextStartedActivity() != null);

        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL must be the running server's own base URL plus the delete path.
        assertEquals(ServerSetup.server.url() + "m/users/delete/new", page.getStringExtra("PARAM_URL"));
        // The server must also have stored a session for this user, which shows the page was asked
        // for with a session.
        assertTrue(AccountRoutes.sessions.containsValue("ann_1234"));
    }
}
