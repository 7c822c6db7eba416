/*
 * Checks the account-confirmation page by pushing user updates into the cloud sync controller, and
 * in the last test by a real sign-up against ServerSetup's server. user(boolean) builds an entity
 * that always requires confirmation, with only its confirmed flag varying. Passing false opens the
 * code page, and passing true afterwards closes the sign-in screen. CSConfirmEntity's digit count,
 * 6 here, sets how many digits the page's button waits for.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_cloud.models.user_entities.CSConfirmEntity;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.SignInActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

/** Account confirmation (I3): a signed-in user who must confirm gets the code page (in the sign-in screen or the profile tab), whose button waits for every digit; once confirmed the sign-in screen closes; the server (stubs/server) refuses a wrong code and confirms with the one it sent. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmCodeTest {
    /**
     * The masked email set here is what the first test looks for in the page's text.
     */
    private static CSUserEntity user(boolean confirmed) {
        CSUserEntity user = new CSUserEntity();
        user.username = "ann_1234";
        user.setMasked_email("a**@mail.test");
        user.setConfirmed(confirmed);
        user.setConfirmation_required(true);
        return user;
    }

    @Test
    public void unconfirmedSignInAsksForTheWholeCodeAndConfirmationClosesTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The screen is fully set up before any user update, so the controller's update can switch
        // its fragment container to the code page.
        ActivityController<SignInActivity> screen = Robolectric.buildActivity(SignInActivity.class, new Intent(context, SignInActivity.class)).setup();
        SignInActivity activity = screen.get();
        CSConfirmEntity options = new CSConfirmEntity();
        options.setDigits(6);
        CloudSyncController.Provider.getInstance(context).onUserUpdated(user(false), options);
        // Runs the main-thread work the update posted, so the fragment lookup below finds the code
        // page.
        ShadowLooper.idleMainLooper();

        SignInConfirmFragment page = (SignInConfirmFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(page.binding.textView2.getText().toString().contains("a**@mail.test"));
        // Digits go into the code view's first child. With 6 digits required, typing "1234" leaves
        // textView1 disabled. Adding "56" brings six digits and enables it.
        EditText typing = (EditText) page.binding.editText.getChildAt(0);
        typing.setText("1234");
        assertFalse(page.binding.textView1.isEnabled());
        typing.setText("56");
        assertTrue(page.binding.textView1.isEnabled());

        // A confirmed user with no options is enough to finish the screen.
        CloudSyncController.Provider.getInstance(context).onUserUpdated(user(true), null);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        screen.destroy();
    }

    @Test
    public void unconfirmedSignInFromTheProfileTabOpensItsConfirmPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.launch();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Runs main-looper tasks scheduled up to 5 s ahead, so the pager's page change and the
        // fragments it adds complete.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        CSConfirmEntity options = new CSConfirmEntity();
        options.setDigits(6);
        CloudSyncController.Provider.getInstance(context).onUserUpdated(user(false), options);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The fragment at list position 3 is taken as the profile tab. The test expects its state
        // to read 2 with the confirm page current.
        UserFragment profile = (UserFragment) main.getSupportFragmentManager().getFragments().get(3);
        assertEquals(2, profile.getState());
        assertTrue(profile.getCurrentFragment() instanceof SignInConfirmFragment);
    }

    @Test
    @Config(shadows = ServerSetup.class)
    public void serverRefusesAWrongCodeAndConfirmsWithTheSentOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, new Intent(context, SignInActivity.class)).setup().get();
        CloudSyncController controller = CloudSyncController.Provider.getInstance(context);
        // The SignInCallback passes the server's answer to the controller, and the code page
        // appears in the open sign-in screen.
        com.calvotro.clover_cloud.net_controller.CSUserController.signUpWithName(controller.getAccountApi(), new SignInCallback(controller),
                "ann@mail.test", "ann_1234", "secret1", controller.getDeviceInfo(), true, false);
        ServerSetup.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SignInConfirmFragment);
        SignInConfirmFragment page = (SignInConfirmFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The code the server stub issued is read from its map, keyed by username.
        String code = server.AccountRoutes.codes.get("ann_1234");
        EditText typing = (EditText) page.binding.editText.getChildAt(0);

        // Picks a wrong code that surely differs: "111111" when the sent code is "000000",
        // otherwise "000000".
        typing.setText(code.equals("000000") ? "111111" : "000000");
        // Cleared so the await below sees only the toast caused by this click.
        ShadowToast.reset();
        page.binding.textView1.performClick();
        ServerSetup.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // One delete key press, down then up, per character of the code, through the same input
        // child that received the digits.
        for (int i = 0; i < code.length(); i++) { // the wrong digits erased
            typing.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
            typing.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL));
        }
        typing.setText(code);
        // The code view as a whole reports the retyped digits, so the button submits the full sent
        // code.
        assertEquals(code, page.binding.editText.getText());
        page.binding.textView1.performClick();
        ServerSetup.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
