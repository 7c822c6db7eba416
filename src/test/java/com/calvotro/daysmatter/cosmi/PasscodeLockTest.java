package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowLooper;

/** Passcode lock asked on launch and on each return from the background (G1), not at once after it is set from the settings launcher (G2). */
@RunWith(RobolectricTestRunner.class)
public class PasscodeLockTest {
    /** Opens the lock screen from the intent the app's launcher started, and types the digits on its keypad (btnA is 0, btnB is 1). */
    private static LockActivity2 openAndType(Intent intent, int... digits) {
        LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        type(lock, digits);
        return lock;
    }

    private static void type(LockActivity2 lock, int... digits) {
        SettingsPageBinding keys = ((PasswordLockFragment) lock.currentFragment).binding;
        for (int d : digits) {
            (d == 0 ? keys.btnA : keys.btnB).performClick();
        }
    }

    /** A device without fingerprint hardware, so the numeric keypad is shown. */
    @Before
    public void noFingerprint() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowBiometricManager biometric = Shadow.extract(context.getSystemService(BiometricManager.class));
        biometric.setCanAuthenticate(false);
    }

    @Test
    public void passcodeJustSetInSettingsIsNotAskedButOnLaunchAndAfterTheBackground() throws Exception {
        ActivityController<MainActivity> app = Screens.start();
        MainActivity main = app.get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        shadowOf(main).clearNextStartedActivities(); // the launch's permission request
        // Settings opens over the main screen; its passcode row makes the passcode (typed twice), then back to main.
        app.pause().stop();
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        LockActivity2.Launcher.launchWithRequestCode(settings, 2000, 1, 1, true);
        LockActivity2 create = openAndType(shadowOf(settings).getNextStartedActivityForResult().intent, 1, 0, 1, 1, 1, 0, 1, 1);
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        app.restart().resume();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // To the background and back (Robolectric starts no androidx.startup provider: the process lifecycle is moved here).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        app.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        app.restart().resume();
        ShadowActivity.IntentForResult again = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LockActivity2.class.getName(), again.intent.getComponent().getClassName());
        // Left without the passcode, a new launch asks for it before the home screen shows.
        app.pause().stop().destroy();
        app = Screens.start();
        main = app.get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, asked.requestCode);
        assertEquals(View.INVISIBLE, main.getDrawerLayout().getVisibility());
        LockActivity2 unlock = openAndType(asked.intent, 1, 0, 1, 1);
        shadowOf(main).receiveResult(asked.intent, shadowOf(unlock).getResultCode(), null);
        assertEquals(View.VISIBLE, main.getDrawerLayout().getVisibility());
        // Once unlocked, a resume without a trip to the background asks nothing.
        shadowOf(main).clearNextStartedActivities();
        app.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void wrongCodeKeepsTheLockAndTheNextEntryStartsAfresh() {
        new PasswordLockManager(RuntimeEnvironment.getApplication()).writeChunk(Arrays.asList(1, 0, 1, 1));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LockActivity2.Launcher.launchDefault(host);
        LockActivity2 lock = openAndType(shadowOf(host).getNextStartedActivity(), 0, 0, 0, 0);
        assertFalse(lock.isFinishing());
        type(lock, 1, 0, 1, 1);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void lockLaunchedAgainOnTopShowsOneKeypad() {
        new PasswordLockManager(RuntimeEnvironment.getApplication()).writeChunk(Arrays.asList(1, 0, 1, 1));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LockActivity2.Launcher.launchDefault(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<LockActivity2> controller = Robolectric.buildActivity(LockActivity2.class, intent).setup();
        // A second launch while the lock is on top (single top) reaches it as a new intent.
        controller.newIntent(intent);
        ShadowLooper.idleMainLooper();
        LockActivity2 lock = controller.get();
        assertEquals(1, lock.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BasePasscodeFragment).count());
        type(lock, 1, 0, 1, 1);
        assertTrue(lock.isFinishing());
    }
}
