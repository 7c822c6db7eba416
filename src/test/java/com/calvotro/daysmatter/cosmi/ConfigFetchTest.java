package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * What the app fetches from its config and sync hosts (stubs/server): the popups (L4) when an event's page opens, kept
 * for the next launch; the config's banner popup (A7) shown at launch; the sync status at a signed-in launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSetup.class)
public class ConfigFetchTest {
    @Test
    public void openingAnEventFetchesThePopupsAndKeepsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.launch();
        Screens.openDetail(main, 1);
        ServerSetup.await(() -> PopupPrefs.INSTANCE.getPopupsJson() != null);
        assertTrue(String.valueOf(PopupPrefs.INSTANCE.getPopupsJson()), PopupPrefs.INSTANCE.getPopupsJson().contains("backup_tip"));
        assertTrue(ServerSetup.server.callsTo("GET", "/app/idays_android/popups").get(0).query.containsKey("app_ver"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a sandbox of its own: no banner that another test's launch left open
    public void theServedBannerPopupShowsAtLaunch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.launch();
        Screens.settleUntil(() -> shadowOf(app).getLatestPopupWindow() != null); // the splash fades, then the launch presentations
        PopupWindow banner = shadowOf(app).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        ViewGroup card = banner.getContentView().findViewById(com.calvotro.clover_app.R.id.container_dialog);
        assertEquals("Spring themes are here", ((TextView) card.getChildAt(0)).getText().toString());
    }

    @Test
    public void signedInLaunchAsksTheSyncStatus() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServerSetup.signIn(context, "ann_1234");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PREFERENCE_IS_V3_MIGRATED", true).commit(); // migrated on an earlier launch
        Screens.launch();
        ServerSetup.await(() -> CloudSyncPrefs.getPrefs(context).getInt("CS_PREFERENCE_KEY_UPLOAD_PER_PAGE", 0) != 0);
        assertEquals(100, CloudSyncPrefs.getPrefs(context).getInt("CS_PREFERENCE_KEY_UPLOAD_PER_PAGE", 0));
    }
}
