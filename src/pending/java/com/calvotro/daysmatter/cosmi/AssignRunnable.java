/*
 * When run, stores the captured value into the holder's field, so the assignment happens on
 * whatever thread runs it.
 */
package com.calvotro.daysmatter.cosmi;

public final class AssignRunnable implements Runnable {
    public final TargetHost.TargetHolder target;
    public final Object value;

    public AssignRunnable(TargetHost.TargetHolder targetHolder, Object obj) {
        this.target = targetHolder;
        this.value = obj;
    }

    @Override
    public final void run() {
        this.target.field = this.value;
    }
}
