/*
 * Two tests of the inbox list on the signed-in profile page, the fourth page of the main screen's
 * view pager. The first writes a cached user and an inbox JSON into shared preferences before
 * launch, then checks that the adapter renders them without a server. The second signs in through
 * ServerSetup's stub server and waits until the adapter holds two entries. It then taps the first
 * and waits until the stub records it as read.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Cloud inbox (I7): the signed-in profile page lists the kept inbox messages, unread ones marked new, before the server answers; then the server's inbox (stubs/server), where a tapped entry is marked read. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    @Test
    public void signedInPageListsTheKeptInbox() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CSUserEntity user = new CSUserEntity();
        user.username = "ann_1234";
        // The page must open on UserSignedFragment, which the cast below relies on; saving a
        // cached user before launch is what sets this up here.
        CloudUserStore.saveCachedUser(context, user);
        // The first entry is unread and has a summary; the second is read and has none. These
        // drive the visibility checks below. commit() writes synchronously, so the launch reads
        // it.
        context.getSharedPreferences("PREFERENCE_NAME_CLOUD_INBOX", Context.MODE_PRIVATE).edit().putString("CS_PREFERENCE_KEY_INBOX",
                "{\"entries\":[{\"title\":\"Welcome\",\"summary\":\"Your days are in the cloud\",\"published_at\":1700000000,\"isRead\":false,\"user_avatar_url\":\"\"},"
                        + "{\"title\":\"Tips\",\"published_at\":1700000000,\"isRead\":true,\"user_avatar_url\":\"\"}]}").commit();
        MainActivity main = Screens.launch();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Runs main-looper tasks scheduled up to five seconds ahead, so the page and its list get
        // built.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // Index 3 assumes the fragment manager holds the pager's fragments in page order; the cast
        // fails otherwise.
        UserFragment profile = (UserFragment) main.getSupportFragmentManager().getFragments().get(3);
        ListView inbox = ((UserSignedFragment) profile.getCurrentFragment()).mInboxView;
        assertEquals(2, inbox.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row.
        View first = inbox.getAdapter().getView(0, null, inbox);
        assertEquals("Welcome", ((TextView) first.findViewById(com.calvotro.clover_cloud.R.id.text_title)).getText().toString());
        assertTrue(first.findViewById(com.calvotro.clover_cloud.R.id.text_new).getVisibility() == View.VISIBLE);
        View second = inbox.getAdapter().getView(1, null, inbox);
        // With no summary field and isRead true, the row hides both the summary and the "new"
        // marker.
        assertEquals(View.GONE, second.findViewById(com.calvotro.clover_cloud.R.id.text_summary).getVisibility());
        assertEquals(View.GONE, second.findViewById(com.calvotro.clover_cloud.R.id.text_new).getVisibility());
    }

    @Test
    @Config(shadows = ServerSetup.class)
    public void signedInPageListsTheServersInboxAndATapMarksItRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServerSetup.signIn(context, "ann_1234");
        MainActivity main = Screens.launch();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        UserFragment profile = (UserFragment) main.getSupportFragmentManager().getFragments().get(3);
        // The conditions are chained so each guards the next: the fragment type, then a bound
        // list, then a count of 2. None can cast or dereference too early.
        ServerSetup.await(() -> profile.getCurrentFragment() instanceof UserSignedFragment
                && ((UserSignedFragment) profile.getCurrentFragment()).mInboxView != null
                && ((UserSignedFragment) profile.getCurrentFragment()).mInboxView.getAdapter().getCount() == 2);
        ListView inbox = ((UserSignedFragment) profile.getCurrentFragment()).mInboxView;
        View first = inbox.getAdapter().getView(0, null, inbox);
        assertEquals("Welcome", ((TextView) first.findViewById(com.calvotro.clover_cloud.R.id.text_title)).getText().toString());

        // The click goes to the row view itself.
        first.performClick();
        // The read mark reaches the stub server asynchronously, so the test polls its readInbox
        // collection before asserting.
        ServerSetup.await(() -> server.AccountRoutes.readInbox.contains("welcome"));
        assertTrue(server.AccountRoutes.readInbox.contains("welcome"));
    }
}
