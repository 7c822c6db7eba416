/*
 * First step of pattern entry: keeps the drawn pattern on the fragment, switches the title to the
 * confirm prompt, clears the drawing at once and passes the next completion to
 * PasswordVerifyListener.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.clover_app.views.CSLocusPassWordView;
import com.calvotro.daysmatter.cosmi.R;

public final class PasswordSetListener implements CSLocusPassWordView.OnCompleteListener {

    public final LockFragment fragment;

    public PasswordSetListener(LockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(String value) {
        fragment.password = value;
        fragment.lockTitle.setText(fragment.getString(R.string.lock_confirm));
        fragment.lockView.clearPassword(0L);
        fragment.lockView.setOnCompleteListener(new PasswordVerifyListener(fragment));
    }
}
