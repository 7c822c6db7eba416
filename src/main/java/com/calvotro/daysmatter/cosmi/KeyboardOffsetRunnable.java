package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.clover_cloud.ui.view.CSSignInView;
import com.calvotro.clover_cloud.ui.view.CSSignUpView;

/**
 * Keeps the visible sign form above the keyboard: the page's inner container moves up by the part
 * of the form the keyboard would cover, and back to 0 when nothing is covered.
 */
public final class KeyboardOffsetRunnable implements Runnable {
    public final AbstractSignUpFragment fragment;
    public final int keyboardHeight;
    public final CSSignUpView signUp;
    public final CSSignInView signIn;

    public KeyboardOffsetRunnable(AbstractSignUpFragment fragment, int keyboardHeight, CSSignUpView signUp, CSSignInView signIn) {
        this.fragment = fragment;
        this.keyboardHeight = keyboardHeight;
        this.signUp = signUp;
        this.signIn = signIn;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        View form = signUp.getVisibility() == View.VISIBLE ? signUp : signIn;
        int[] location = new int[2];
        form.getLocationOnScreen(location);
        // The current translation is taken out, so the offset is measured from the resting place.
        int formBottom = location[1] + form.getHeight() - (int) form.getTranslationY();
        int visibleBottom = fragment.getResources().getDisplayMetrics().heightPixels - keyboardHeight;
        int covered = formBottom - visibleBottom;
        AbstractSignUpFragment.translateInnerContainer(fragment, covered > 0 ? -covered : 0f);
    }
}
