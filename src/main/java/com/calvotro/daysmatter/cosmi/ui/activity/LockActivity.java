/*
 * Hosts the lock screen in a mode chosen by the "Mode" intent extra: mode 0 shows the lock editor
 * and mode 1 asks the user to unlock. Unlock uses a biometric fragment when fingerprint unlock is
 * enabled in preferences and the device can authenticate; otherwise it uses a password fragment.
 * Each fragment gets result handlers that wrap this activity. Back and home either pop the
 * fragment back stack or finish, and back outside the popping case reports RESULT_CANCELED.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calvotro.daysmatter.cosmi.BackgroundImageSaver;
import com.calvotro.daysmatter.cosmi.BaseActivity;
import com.calvotro.daysmatter.cosmi.LockActivityFingerUnlockFragment;
import com.calvotro.daysmatter.cosmi.HuaweiFailureCallback;
import com.calvotro.daysmatter.cosmi.LockResultReceiver;
import com.calvotro.daysmatter.cosmi.CSPreferenceStore;
import com.calvotro.clhaze.R;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditLockFragment;
import com.calvotro.daysmatter.cosmi.ui.fragment.LockFragment;

/**
 * Modes:
 * MODE 0 -> Edit lock
 * MODE 1 -> Unlock
 */
@Deprecated
public class LockActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Read once in onCreate; the menu and key handlers branch on it.
     */
    public int mode;
    public Fragment currentFragment;

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lock_activity);

        setupToolbar();
        // A missing extra falls back to 1, the unlock mode, not to DEFAULT_MODE.
        mode = getIntent().getIntExtra("Mode", 1);
        switch (mode) {
            case 0:
                currentFragment = new EditLockFragment();
                final FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, currentFragment, null);
                // Both modes put their fragment on the back stack, which the home and back
                // handlers pop.
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            case 1:
                // The unlock screen runs without an action bar.
                if (this.getSupportActionBar() != null) {
                    this.getSupportActionBar().hide();
                }
                String tag;
                // A canAuthenticate() result of 0 is BiometricManager.BIOMETRIC_SUCCESS, so the
                // biometric fragment is used only when biometrics are available and enrolled. Any
                // other result falls back to the password fragment.
                if (CSPreferenceStore.isFingerprintEnabled(this)
                        && BiometricManager.from(this).canAuthenticate() == 0) {
                    BackgroundImageSaver handler = new BackgroundImageSaver(this);
                    HuaweiFailureCallback errorHandler = new HuaweiFailureCallback(this);
                    final LockActivityFingerUnlockFragment fragment = new LockActivityFingerUnlockFragment();
                    fragment.listener = handler;
                    fragment.unlockHolder = errorHandler;
                    Bundle args = new Bundle();
                    args.putInt("ARG_LOGO_ID", R.drawable.ic_lock_open_press_24dp);
                    fragment.setArguments(args);
                    currentFragment = fragment;
                    // The "finger" and "lock" tags are what onOptionsItemSelected and onKeyDown
                    // look up to decide between popping the back stack and finishing.
                    tag = "finger";
                } else {
                    LockFragment lockFragment =
                            LockFragment.newInstance(0);
                    lockFragment.passwordEmptyListener = new LockResultReceiver(this);
                    currentFragment = lockFragment;
                    tag = "lock";
                }

                FragmentManager f = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction2 = f.beginTransaction();
                // fragment open transition
                transaction2.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction2.replace(R.id.container, currentFragment, tag);
                transaction2.addToBackStack(null);
                transaction2.commit();
                return;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_go, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_go_now) {
            return true;
        } else if (id == android.R.id.home) {
            // In unlock mode, home finishes the activity; the tag check below still runs
            // afterwards.
            if (mode == 1) {
                finish();
            }
            if (getSupportFragmentManager().findFragmentByTag("lock") != null) {
                // pop the back stack
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.popBackStack();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Fragment finger = getSupportFragmentManager().findFragmentByTag("finger");
            final Fragment lock = getSupportFragmentManager().findFragmentByTag("lock");
            // The back stack is popped only when both the biometric and the password fragments are
            // present; with only one of them, back cancels and closes the activity.
            if (finger != null && lock != null) {
                // pop the back stack
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.popBackStack();
                return true;
            }
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
