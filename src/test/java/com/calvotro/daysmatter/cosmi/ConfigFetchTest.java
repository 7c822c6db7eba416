package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvotro.clover_app.CSVideoView;
import com.calvotro.clover_app.models.presentaion.CSAdBaseHybridModel;
import com.calvotro.clover_app.models.presentaion.CSAdItemModel;
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView;
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudPageCell;
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * What the app fetches from its config and sync hosts (stubs/server): the popups (L4) when an event's page opens, kept
 * for the next launch; the config's banner popup (A7) shown at launch, its tap opening the cloud pages (I10) and their
 * storage plans (J5); the sync status at a signed-in launch.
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
    public void theServedBannerPopupShowsAtLaunchAndItsTapLeadsToTheStoragePlans() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.launch();
        Screens.settleUntil(() -> shadowOf(app).getLatestPopupWindow() != null); // the splash fades, then the launch presentations
        PopupWindow banner = shadowOf(app).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        ViewGroup card = banner.getContentView().findViewById(com.calvotro.clover_app.R.id.container_dialog);
        assertEquals("Spring themes are here", ((TextView) card.getChildAt(0)).getText().toString());

        card.performClick(); // its link opens the cloud pages' first page, whose first action item is "Storage plans"
        assertFalse(banner.isShowing());
        CSCloudPageActivity home = openedPage(app, "actions");
        firstActionItem(home.findCellByCellId("actions")).performClick();
        assertTrue(openedPage(app, "plans").findCellByCellId("plans") instanceof CLCloudPageCell);
    }

    /** A banner's video with its controls (?control=1), played to its end: its button offers to play it again. */
    @Test
    public void aBannerVideoPlayedToItsEndShowsThePlayIcon() throws Exception {
        Screens.launch();
        CSAdItemModel item = PresentationManager.getGson().fromJson(
                "{\"ad_key\":\"clip\",\"hybrid\":{\"views\":[{\"style\":\"video\",\"url\":\"file:///clip.mp4?control=1&autorepeat=0\"}]}}", CSAdItemModel.class);
        View popup = CSAdBaseHybridModel.Companion.generateHybridView(item.getHybrid(), 1080, 1920, null, false, () -> kotlin.Unit.INSTANCE);
        CSVideoView video = (CSVideoView) ((ViewGroup) popup.findViewById(com.calvotro.clover_app.R.id.container_dialog)).getChildAt(0);
        shadowOf(video.player).getOnCompletionListener().onCompletion(null);
        assertEquals(android.R.drawable.ic_media_play, shadowOf(video.playButton.getDrawable()).getCreatedFromResId());
    }

    /** The cloud page the app opened, once its cell cellId is shown (the page loads on the engine's thread). */
    private static CSCloudPageActivity openedPage(Application app, String cellId) throws InterruptedException {
        Intent[] opened = new Intent[1]; // passing over the launch's permission request
        ServerSetup.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null && opened[0].getComponent() != null
                && opened[0].getComponent().getClassName().equals(CSCloudPageActivity.class.getName()));
        assertNotNull(opened[0]);
        CSCloudPageActivity page = Robolectric.buildActivity(CSCloudPageActivity.class, opened[0]).setup().get();
        ServerSetup.await(() -> page.findCellByCellId(cellId) != null);
        return page;
    }

    private static View firstActionItem(View view) {
        if (view instanceof CLBaseActionItemView) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View item = firstActionItem(((ViewGroup) view).getChildAt(i));
            if (item != null) return item;
        }
        return null;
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
