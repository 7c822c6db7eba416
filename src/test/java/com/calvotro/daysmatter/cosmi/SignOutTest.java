package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Sign out (I5): confirming it in the dialog ends the session on the server (stubs/server), clears the stored user, the kept inbox and Pro, and the profile tab goes back to sign-up; a session the server doesn't know (401) signs out too. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSetup.class)
public class SignOutTest {
    /** As in a new process: the account controller an earlier test's application built is not reused. */
    @Before
    public void newAccountController() {
        CloudSyncController.instance = null;
    }

    @Test
    public void confirmedSignOutClearsTheAccountAndShowsSignUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServerSetup.signIn(context, "ann_1234");
        String session = CloudUserStore.getAuthToken(context);
        assertTrue(server.AccountRoutes.tokens.containsKey(session));
        context.getSharedPreferences("PREFERENCE_NAME_CLOUD_INBOX", Context.MODE_PRIVATE).edit().putString("CS_PREFERENCE_KEY_INBOX", "{\"entries\":[]}").commit();
        AppSettings.setPipEnabled(context, true); // a test may set paid: the user had Pro on this account
        MainActivity main = Screens.launch();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        UserFragment profile = (UserFragment) main.getSupportFragmentManager().getFragments().get(3);
        assertEquals(1, profile.getState());

        // the settings' sign-out question (SettingListAdapter.onSignOutClick) and its confirm button
        AlertDialog ask = new AlertDialog.Builder(main).setPositiveButton("OK", new ChoiceDialogListener(main)).show();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerSetup.await(() -> !server.AccountRoutes.tokens.containsKey(session));
        assertFalse("the server ended the session", server.AccountRoutes.tokens.containsKey(session));

        assertNull(CloudUserStore.getCachedUser(context));
        assertTrue(context.getSharedPreferences("PREFERENCE_NAME_CLOUD_INBOX", Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(AppGlobals.isPurchased(context));
        assertFalse(ask.isShowing());
        assertEquals(0, profile.getState());
        assertTrue(profile.getCurrentFragment() instanceof AgreementFragment);
    }

    @Test
    public void unknownSessionOnResumeSignsOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CSUserEntity user = new CSUserEntity();
        user.username = "ann_1234";
        CloudUserStore.saveCachedUser(context, user); // kept from a session the server no longer knows
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup(); // resuming signed in refreshes the profile
        ServerSetup.await(() -> CloudUserStore.getCachedUser(context) == null);
        assertNull(CloudUserStore.getCachedUser(context));
    }
}
