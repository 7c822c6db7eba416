/*
 * Callback for a lock password reported as empty: it switches the lock preference off and closes
 * the EditLockFragment's activity.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.SharedPreferences;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditLockFragment;
import com.calvotro.daysmatter.cosmi.ui.fragment.LockFragment;

public final class LockDisablingListener implements LockFragment.PasswordEmptyListener {
    public final EditLockFragment fragment;

    public LockDisablingListener(EditLockFragment editLockFragment) {
        this.fragment = editLockFragment;
    }

    @Override
    public final void onPasswordEmpty() {
        EditLockFragment editLockFragment = this.fragment;
        SharedPreferences.Editor edit = editLockFragment.preferences.edit();
        edit.putBoolean("PreferenceLockEnabled", false);
        // apply() writes to disk in the background, so the flag is already set in memory before
        // finish() runs but may reach disk later.
        edit.apply();
        editLockFragment.mActivity.finish();
    }
}
