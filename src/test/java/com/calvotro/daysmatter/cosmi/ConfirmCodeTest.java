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
import org.robolectric.shadows.ShadowLooper;

/** Account confirmation (I3): a signed-in user who must confirm gets the code page (in the sign-in screen or the profile tab), whose button waits for every digit; once confirmed the sign-in screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmCodeTest {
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
        ActivityController<SignInActivity> screen = Robolectric.buildActivity(SignInActivity.class, new Intent(context, SignInActivity.class)).setup();
        SignInActivity activity = screen.get();
        CSConfirmEntity options = new CSConfirmEntity();
        options.setDigits(6);
        CloudSyncController.Provider.getInstance(context).onUserUpdated(user(false), options);
        ShadowLooper.idleMainLooper();

        SignInConfirmFragment page = (SignInConfirmFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(page.binding.textView2.getText().toString().contains("a**@mail.test"));
        EditText typing = (EditText) page.binding.editText.getChildAt(0);
        typing.setText("1234");
        assertFalse(page.binding.textView1.isEnabled());
        typing.setText("56");
        assertTrue(page.binding.textView1.isEnabled());

        CloudSyncController.Provider.getInstance(context).onUserUpdated(user(true), null);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        screen.destroy();
    }

    @Test
    public void unconfirmedSignInFromTheProfileTabOpensItsConfirmPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (int i = 0; i < 100 && main.getDrawerLayout() == null; i++) {
            Thread.sleep(50); // first-launch seeding runs off the main thread before the screen is built
            ShadowLooper.idleMainLooper();
        }
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        CSConfirmEntity options = new CSConfirmEntity();
        options.setDigits(6);
        CloudSyncController.Provider.getInstance(context).onUserUpdated(user(false), options);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        UserFragment profile = (UserFragment) main.getSupportFragmentManager().getFragments().get(3);
        assertEquals(2, profile.getState());
        assertTrue(profile.getCurrentFragment() instanceof SignInConfirmFragment);
    }
}
