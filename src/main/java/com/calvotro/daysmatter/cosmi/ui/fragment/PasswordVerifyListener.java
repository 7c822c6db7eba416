/*
 * Second step of pattern entry, comparing the new drawing with the pattern kept on the fragment.
 * On a match it saves the pattern in the lock view's preferences, sets the lock flag in the
 * fragment's preferences, then acts on fragment.state: 1 enables fingerprint, confirms and pops
 * the back stack; 2 confirms and restarts entry with state 1; 0 only confirms. On a mismatch it
 * shows a failure toast, marks every point and clears the drawing after the lock view's delay,
 * going back to the set step when state is 1 and otherwise waiting for another verify.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.calvotro.clover_app.views.CSLocusPassWordView;
import com.calvotro.daysmatter.cosmi.Coordinate;
import com.calvotro.daysmatter.cosmi.PopupPrefs;
import com.calvotro.daysmatter.cosmi.R;

public final class PasswordVerifyListener implements CSLocusPassWordView.OnCompleteListener {
    public final LockFragment fragment;

    public PasswordVerifyListener(LockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(String value) {
        if (fragment.password.equals(value)) {
            // Store the confirmed pattern in the lock view's preferences
            CSLocusPassWordView lockView = fragment.lockView;
            String currentKey = lockView.getCurrentKey();
            // commit writes the pattern synchronously under the view's current key; the lock flag
            // below uses apply, which writes in the background.
            SharedPreferences.Editor lockEditor = lockView.getContext()
                    .getSharedPreferences(lockView.getSharedPreferenceName(), Context.MODE_PRIVATE).edit();
            lockEditor.putString(currentKey, value);
            lockEditor.commit();
            SharedPreferences.Editor editor = fragment.preferences.edit();
            editor.putBoolean("PreferenceLockEnabled", true);
            editor.apply();
            // The pattern is saved before this switch, so it is stored for every state value; a
            // state other than 0, 1 or 2 gets no toast or step change.
            switch (fragment.state) {
                case 1:
                    PopupPrefs.setFingerprintEnabled(fragment.getContext(), true);
                    Toast.makeText(
                            fragment.getActivity().getApplicationContext(),
                            fragment.getString(R.string.lock_set_successfully),
                            Toast.LENGTH_SHORT
                    ).show();
                    FragmentManager manager = fragment.getFragmentManager();
                    manager.popBackStack();
                    break;
                case 2:
                    Toast.makeText(
                            fragment.getActivity().getApplicationContext(),
                            fragment.getString(R.string.lock_authority),
                            Toast.LENGTH_SHORT
                    ).show();
                    // Moving to state 1 with the set listener makes the next two drawings a fresh
                    // set-and-confirm pair, ending in the case 1 branch.
                    fragment.state = 1;
                    fragment.lockTitle.setText(fragment.getString(R.string.lock_clear));
                    fragment.lockView.setOnCompleteListener(new PasswordSetListener(fragment));
                    break;
                case 0:
                    Toast.makeText(
                            fragment.getActivity().getApplicationContext(),
                            fragment.getString(R.string.lock_authority),
                            Toast.LENGTH_SHORT
                    ).show();
                    break;
            }
            // The drawing is cleared at once and any passwordEmptyListener is notified after each
            // match.
            fragment.lockView.clearPassword(0L);
            if (fragment.passwordEmptyListener != null) {
                fragment.passwordEmptyListener.onPasswordEmpty();
            }
        } else {
            // In state 1 a mismatch returns to the set step, so the user has to draw the first
            // pattern again.
            if (fragment.state == 1) {
                Toast.makeText(
                        fragment.getActivity().getApplicationContext(),
                        fragment.getString(R.string.lock_unlock_failed),
                        Toast.LENGTH_SHORT
                ).show();
                fragment.lockView.setOnCompleteListener(new PasswordSetListener(fragment));
            } else {
                Toast.makeText(
                        fragment.getActivity().getApplicationContext(),
                        fragment.getString(R.string.lock_authority_failed),
                        Toast.LENGTH_SHORT
                ).show();
                fragment.lockView.setOnCompleteListener(new PasswordVerifyListener(fragment));
            }
            // Each point's count is set to 2 before the delayed clear.
            for (Object item : fragment.lockView.points) {
                ((Coordinate) item).count = 2;
            }
            fragment.lockView.clearPassword(fragment.lockView.clearDelay);
            fragment.lockView.clearPassword(fragment.lockView.clearDelay);
        }
    }
}
