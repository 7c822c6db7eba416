/*
 * Click handler for the password link on the finger unlock screen. It adds a LockFragment over the
 * lock activity's fragment container and records the change on the back stack, so back returns to
 * fingerprint unlock.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.LockFragment;

public final class ShowLockFragmentListener implements View.OnClickListener {
    public final LockActivityFingerUnlockFragment fragment;

    public ShowLockFragmentListener(LockActivityFingerUnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LockActivityFingerUnlockFragment.OnUnlockListener onUnlockListener = this.fragment.listener;
        // Does nothing once the fragment has detached, since onDetach clears listener.
        if (onUnlockListener != null) {
            // The listener must be a BackgroundImageSaver whose target is a LockActivity, or the
            // casts throw ClassCastException.
            final BackgroundImageSaver backgroundImageSaver = (BackgroundImageSaver) onUnlockListener;
            final LockActivity lockActivity = (LockActivity) backgroundImageSaver.target;
            final LockFragment newInstance = LockFragment.newInstance(0);
            newInstance.passwordEmptyListener = new MultiTypeCallback(2, lockActivity);
            final FragmentManager supportFragmentManager = lockActivity.getSupportFragmentManager();
            final androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // 4097 is the fragment open transition; op 1 adds the fragment
            transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Using add rather than replace keeps the fingerprint fragment underneath. The new
            // fragment is tagged lock.
            transaction.add(R.id.container_fragment, newInstance, "lock");
            transaction.addToBackStack(null);
            // Commit schedules the transaction to run later and throws if the activity has already
            // saved its state.
            transaction.commit();
        }
    }
}
