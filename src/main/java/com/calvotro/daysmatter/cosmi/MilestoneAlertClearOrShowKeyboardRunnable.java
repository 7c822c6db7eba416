package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class MilestoneAlertClearOrShowKeyboardRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MilestoneAlertClearOrShowKeyboardRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // type selects the cast of target: 0 expects a HomeFragment whose milestone alert is
        // cleared, any other value expects a View.
        switch (this.type) {
            case 0:
                HomeFragment.clearMilestoneAlert((HomeFragment) this.target);
                return;
            default:
                // Show the soft keyboard for the target view
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                return;
        }
    }
}
