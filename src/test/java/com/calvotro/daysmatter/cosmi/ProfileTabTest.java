/*
 * Exercises the profile tab in two tests. The first launches the main screen through Screens,
 * switches the pager to position 3 and reads the tab's UserFragment from the fragment manager at
 * the same index. It then checks that state 0 shows an agreement child with the sign-up button,
 * and that pushing a confirmed CSUserEntity through the sync controller's onUserUpdated moves the
 * tab to state 1 with a visible UserSignedFragment. The second test installs the ServerSetup
 * shadow, signs an account up on the local server, edits it there, opens the settings page and
 * polls until the cached user and the server's device map both show the round trip.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Profile tab (I1): signed out it shows the agreement and sign-up page; a signed-in user from the account service turns it to the user page; resuming signed in (I11) fetches the user from the server (stubs/server) and sends it this device. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    @Test
    public void signedOutTabShowsSignUpAndTurnsToTheUserPageOnSignIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.launch();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        UserFragment profile = (UserFragment) main.getSupportFragmentManager().getFragments().get(3);
        assertEquals(0, profile.getState());
        AgreementFragment signUp = (AgreementFragment) profile.getCurrentFragment();
        assertTrue(signUp.getView().findViewById(com.calvotro.clover_cloud.R.id.cs_button_sign_up).isShown());

        CSUserEntity user = new CSUserEntity();
        user.nickname = "Ann";
        user.username = "ann_1234";
        user.setConfirmed(true);
        // The user is reported straight to the sync controller without any network call, and that
        // alone must flip the tab; the next idle lets the child fragment swap run.
        CloudSyncController.Provider.getInstance(context).onUserUpdated(user, null);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, profile.getState());
        assertTrue(profile.getCurrentFragment() instanceof UserSignedFragment);
        assertTrue(profile.getCurrentFragment().isVisible());
    }

    @Test
    @Config(shadows = ServerSetup.class)
    public void resumingSignedInRefreshesTheUserAndSendsTheDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServerSetup.signIn(context, "ann_1234");
        // The nickname is changed on the server after sign-in, so the cached user still holds the
        // old name and only a fresh fetch can satisfy the checks below.
        server.AccountRoutes.users.get("ann_1234").nickname = "Ann B"; // changed on another device
        // Setup drives the activity through create, start and resume, so work begun on resume is
        // under way when polling starts.
        Robolectric.buildActivity(SettingActivity.class, new Intent(context, SettingActivity.class).putExtra("ARG_PAGE_TYPE", 2)).setup();
        // Both conditions are polled together because the user refresh and the device upload
        // finish independently; await gives up after about ten seconds, and the two assertions
        // below then show which part did not arrive.
        ServerSetup.await(() -> "Ann B".equals(CloudUserStore.getCachedUser(context).nickname)
                && server.AccountRoutes.users.get("ann_1234").devices.containsKey(DeviceIdHelper.INSTANCE.getDeviceId(context)));
        assertEquals("Ann B", CloudUserStore.getCachedUser(context).nickname);
        assertTrue(server.AccountRoutes.users.get("ann_1234").devices.containsKey(DeviceIdHelper.INSTANCE.getDeviceId(context)));
    }
}
