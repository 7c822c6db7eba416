/*
 * Hides the soft keyboard when the watched view loses focus, using the input method service of the
 * fragment's activity.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calvotro.daysmatter.cosmi.ui.fragment.DateCalculateFragment;

public final class KeyboardHideOnBlurListener implements View.OnFocusChangeListener {
    public final DateCalculateFragment fragment;

    public KeyboardHideOnBlurListener(DateCalculateFragment dateCalculateFragment) {
        this.fragment = dateCalculateFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only focus loss acts; gaining focus leaves the keyboard as it is. Flag 0 requests the
        // hide with no extra conditions.
        if (!hasFocus) {
            ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
