/*
 * Animation listener that removes an overlay when its animation ends and then decides how the main
 * screen continues. If the activity is at least STARTED, it queues two background ad requests. It
 * then launches the lock screen, launches it by the default path, or reveals the drawer layout and
 * finishes startup.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

public final class LockScreenAnimationListener extends AnimatorListenerAdapter {
    @NonNull
    public final ViewGroup container;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ActivityHolder activityRef;

    public LockScreenAnimationListener(@NonNull ViewGroup container,
                                @NonNull FrameLayout overlayView,
                                @NonNull ActivityHolder activityRef) {
        this.container = container;
        this.overlayView = overlayView;
        this.activityRef = activityRef;
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animation) {
        super.onAnimationEnd(animation);

        // The overlay is removed first and unconditionally, even when the activity is no longer
        // started.
        container.removeView(overlayView);

        ActivityHolder ref = this.activityRef;
        if (ref != null) {
            int indexOld = MainActivity.DEFAULT_MENU_STATE;
            // The holder's target must be a MainActivity, or this cast throws.
            MainActivity activity = (MainActivity) ref.target;
            // Below STARTED nothing further runs, so a stopped or destroyed activity gets no
            // launch.
            if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                AdManager adController = AdManager.getInstance(activity);
                adController.getClass();

                // Both requests are handed to the shared thread pool instead of running on this
                // callback's thread.
                CSThreadpoolExecutorHelper.getInstance().execute(new PopupsFetchTask(adController));

                AdManager honoredAdController = AdManager.getInstance(activity);
                honoredAdController.getClass();
                CSThreadpoolExecutorHelper.getInstance().execute(honoredAdController::requestHonored);

                PasswordLockManager viewModel = activity.getPasswordVerifyController();
                Context context = viewModel.getContext();
                String password = viewModel.readString(context, viewModel.getPasswordKey());
                // A password counts only when it is non-null and non-empty.
                boolean hasPassword = password != null;
                if (hasPassword) {
                    hasPassword = password.length() != 0;
                }
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                boolean lockEnabledInPref = preferences.getBoolean("PreferenceLockEnabled", false);
                // All three conditions must hold: a stored password, the "PreferenceLockEnabled"
                // preference (default false) and the LockState.lockRequired flag.
                boolean shouldShowLock = hasPassword & lockEnabledInPref & LockState.lockRequired;
                LockActivity2.Launcher launcher = LockActivity2.Launcher;
                if (shouldShowLock) {
                    // lockShowing is set before launching with request code 1001.
                    LockState.lockShowing = true;
                    launcher.launchWithRequestCode(activity, 1001, 0, 0, null);
                } else {
                    // Otherwise the controller's isLockEnabled check selects the default launch.
                    // Only when that check is false is the drawer shown and initAfterLaunch
                    // called; checkNotNull throws if the drawer layout is missing.
                    if (activity.getPasswordVerifyController().isLockEnabled()) {
                        launcher.launchDefault(activity);
                    } else {
                        View drawerLayout = activity.getDrawerLayout();
                        Intrinsics.checkNotNull(drawerLayout);
                        drawerLayout.setVisibility(View.VISIBLE);
                        activity.initAfterLaunch();
                    }
                }
            }
        }
    }
}
