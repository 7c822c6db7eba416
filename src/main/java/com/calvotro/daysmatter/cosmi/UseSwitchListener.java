/*
 * Switch listener that, while the EditLockFragment is attached, replaces the LockActivity's
 * activity_lock_container with a new LockFragment. Checking the switch shows LockFragment mode 1.
 * Unchecking shows mode 0 with a LockDisablingListener attached, so an empty password switches the
 * lock preference off and finishes the activity. Both paths save the new fragment as the
 * activity's currentFragment, replace under the tag lock, and add the change to the back stack so
 * Back reverses it.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditLockFragment;
import com.calvotro.daysmatter.cosmi.ui.fragment.LockFragment;

public final class UseSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final EditLockFragment owner;

    public UseSwitchListener(EditLockFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditLockFragment editLockFragment = this.owner;
        // Toggles are ignored while the fragment is detached, because getActivity() would then
        // give null and the cast and transaction would fail.
        if (editLockFragment.isAdded()) {
            if (isChecked) {
                LockActivity lockActivity = (LockActivity) editLockFragment.getActivity();
                lockActivity.getClass();
                // currentFragment is assigned first because replace reads the fragment back from
                // the activity field.
                lockActivity.currentFragment = LockFragment.newInstance(1);
                FragmentManager supportFragmentManager = lockActivity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                beginTransaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                beginTransaction.replace(R.id.activity_lock_container, lockActivity.currentFragment, "lock");
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                return;
            }
            LockActivity lockActivity = (LockActivity) editLockFragment.getActivity();
            LockDisablingListener disablingListener = new LockDisablingListener(editLockFragment);
            lockActivity.getClass();
            LockFragment newInstance = LockFragment.newInstance(0);
            lockActivity.currentFragment = newInstance;
            // The listener is set on the new instance before commit, which runs asynchronously, so
            // it is in place before the fragment can report an empty password.
            newInstance.passwordEmptyListener = disablingListener;
            FragmentManager supportFragmentManager = lockActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            beginTransaction.replace(R.id.activity_lock_container, lockActivity.currentFragment, "lock");
            beginTransaction.addToBackStack(null);
            beginTransaction.commit();
        }
    }
}
