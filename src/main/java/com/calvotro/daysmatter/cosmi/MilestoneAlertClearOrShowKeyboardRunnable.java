/*
 * Runnable whose type picks the deferred action: 0 clears the milestone alert on a HomeFragment
 * target, and any other value shows the soft keyboard for a View target. The target is cast
 * according to the type, so a mismatched pair throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class MilestoneAlertClearOrShowKeyboardRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MilestoneAlertClearOrShowKeyboardRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                HomeFragment.clearMilestoneAlert((HomeFragment) this.target);
                return;
            default:
                // Show the soft keyboard for the target view
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
        }
    }
}
