/*
 * Timer task that, on each refresh, checks the owner's component state, updates the owner with the
 * current elapsed realtime, then tells the host's session timer that time has elapsed.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.SystemClock;

public final class RefreshingTimer extends TimerTask2 {
    public final TimerOwner parent;

    public RefreshingTimer(TimerOwner parent2, TaskConfig filter) {
        super(filter);
        this.parent = parent2;
    }

    @Override
    public final void onRefresh() {
        TimerOwner owner = this.parent;
        owner.component.checkState();
        ServiceComponent component = owner.component;
        owner.update(SystemClock.elapsedRealtime(), false, false);
        // The component's host must be a ServiceHost, or the cast throws ClassCastException.
        ServiceHost host = (ServiceHost) component.host;
        SessionTimer timer = host.getSessionTimer();
        timer.onTimerElapsed(SystemClock.elapsedRealtime());
    }
}
