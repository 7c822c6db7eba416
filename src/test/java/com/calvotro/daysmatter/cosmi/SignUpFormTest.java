/*
 * Drives the sign-up page of SignInActivity against the stubbed account server. The first test
 * enters a name the form refuses and gets only an error toast. A valid name then brings up the
 * consent popup before any dialog, and only after consent the email confirmation dialog appears.
 * The second test ticks consent directly, confirms the email and expects a cached user with a live
 * session. It then signs in with a wrong password and then the right one. Server replies arrive
 * off the main thread, so results are awaited with ServerSetup.await instead of being read at
 * once.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvotro.clover_cloud.R;
import com.calvotro.daysmatter.cosmi.ui.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sign-up form (I2): fields checked in order, the privacy and terms consent asked before the email is confirmed; the account made on the server (stubs/server), which then refuses a wrong password and signs in with the right one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSetup.class)
public class SignUpFormTest {
    @Test
    public void signUpChecksTheFieldsAndAsksForConsentBeforeTheEmail() {
        // Init type 2 opens the form on the sign-up page, which the pager then shows as item 1.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)
                .putExtra("PARAM_INIT_TYPE", 2); // the sign-up form, as SignInActivity.Launcher.start(context, 2) asks
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        AgreementFragment page = (AgreementFragment) activity.getSupportFragmentManager().findFragmentById(com.calvotro.daysmatter.cosmi.R.id.fragmentContainer);
        View root = page.getView();
        assertEquals(1, page.viewPager.getCurrentItem());
        ((EditText) root.findViewById(R.id.edit_signup_email)).setText("ann@mail.test");
        ((EditText) root.findViewById(R.id.edit_signup_name)).setText("ann");
        ((EditText) root.findViewById(R.id.edit_signup_password)).setText("secret1");
        // 'ann' is refused while email and password are filled, so the name check stops the form
        // before consent is asked.
        page.signUpButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.cs_user_sign_up_error_name), ShadowToast.getTextOfLatestToast());
        assertNull(page.dialog);

        ((EditText) root.findViewById(R.id.edit_signup_name)).setText("ann_1234");
        page.signUpButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull("the consent is asked", page.dialog);
        // No Android dialog has been shown yet: the consent view is held in page.dialog and
        // reached through getContentView.
        assertNull(ShadowDialog.getLatestDialog());
        // Confirming in the consent view ticks the form's checkbox, which the next sign-up click
        // needs.
        page.dialog.getContentView().findViewById(R.id.text_confirm).performClick();
        assertTrue(page.confirmCheckBox.isChecked());

        page.signUpButton.performClick();
        ShadowLooper.idleMainLooper();
        // The email confirmation dialog repeats the entered address, and the activity stays open
        // while it waits.
        Dialog confirmEmail = ShadowDialog.getLatestDialog();
        assertTrue(confirmEmail.isShowing());
        assertEquals("ann@mail.test", ((TextView) confirmEmail.findViewById(R.id.text_email)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signedUpAccountSignsInOnlyWithItsPassword() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, new android.content.Intent(context, SignInActivity.class)
                .putExtra("PARAM_INIT_TYPE", 2)).setup().get();
        ShadowLooper.idleMainLooper();
        AgreementFragment page = (AgreementFragment) activity.getSupportFragmentManager().findFragmentById(com.calvotro.daysmatter.cosmi.R.id.fragmentContainer);
        View root = page.getView();
        ((EditText) root.findViewById(R.id.edit_signup_email)).setText("ann@mail.test");
        ((EditText) root.findViewById(R.id.edit_signup_name)).setText("ann_1234");
        ((EditText) root.findViewById(R.id.edit_signup_password)).setText("secret1");
        // Ticking the checkbox directly skips the consent popup, so this click goes straight to
        // the email confirmation.
        page.confirmCheckBox.setChecked(true);
        page.signUpButton.performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the email sends the sign-up request, and the cached user appears once the
        // reply is handled.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        ServerSetup.await(() -> CloudUserStore.getCachedUser(context) != null);
        assertEquals("ann_1234", CloudUserStore.getCachedUser(context).username);
        // The stub server keeps a map of issued tokens, so finding the stored auth token there
        // means the session is live.
        assertTrue("the session is kept", server.AccountRoutes.tokens.containsKey(CloudUserStore.getAuthToken(context)));

        ((EditText) root.findViewById(R.id.edit_signin_name)).setText("ann@mail.test");
        ((EditText) root.findViewById(R.id.edit_signin_password)).setText("secret2");
        // After the reset, the wait below can only end on a toast from this sign-in attempt.
        ShadowToast.reset();
        page.signInButton.performClick();
        ServerSetup.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong name or password", ShadowToast.getTextOfLatestToast());

        // The token is kept so that the wait below ends only when the correct-password sign-in
        // stores a different one.
        String before = CloudUserStore.getAuthToken(context);
        ((EditText) root.findViewById(R.id.edit_signin_password)).setText("secret1");
        page.signInButton.performClick();
        ServerSetup.await(() -> !before.equals(CloudUserStore.getAuthToken(context)));
        assertTrue(server.AccountRoutes.tokens.containsKey(CloudUserStore.getAuthToken(context)));
    }
}
