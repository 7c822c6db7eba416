/*
 * Touch listener on the lock pattern fragment that tells the scroll view whether its parents may
 * intercept the current touch.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;
import android.view.View;

public final class ParentTouchListener implements View.OnTouchListener {
    public final LockPatternFragment owner;

    public ParentTouchListener(LockPatternFragment lockPatternFragment) {
        this.owner = lockPatternFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        LockPatternFragment lockPatternFragment = this.owner;
        Intrinsics.checkNotNullParameter(lockPatternFragment, "this$0");
        // Interception is disallowed for every action except 1 and allowed again on 1. Returning
        // false leaves the event to the view's own handling.
        lockPatternFragment.getBinding().scrollView.requestDisallowInterceptTouchEvent(event.getAction() != 1);
        return false;
    }
}
