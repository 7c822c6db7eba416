package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import com.calvotro.daysmatter.cosmi.ui.activity.LocationActivity;
import com.calvotro.daysmatter.cosmi.ui.views.CSPickerView;

/**
 * Runs one of several tasks chosen by type. Each case casts first and second to the types its own
 * caller passed in, so a mismatched pair throws ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public SwitchRunnable(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final CSPickerView view = ((PickerBinding) this.second).recyclerDate;
                Intrinsics.checkNotNullExpressionValue(view, "recyclerDate");
                DatePickerView.setupPickerView(view);
                return;
            case 1:
                final Runnable runnable = (Runnable) this.first;
                final Handler.ErrorReporter errorReporter = (Handler.ErrorReporter) this.second;
                // An Exception from the wrapped task goes to the owner's reporter and does not
                // reach the running thread. Errors are not caught and still propagate.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((Handler.OwnerReporter) errorReporter).owner.report(e);
                    return;
                }
            case 2:
                final String str = (String) this.second;
                final LocationActivityHolder this$02 = (LocationActivityHolder) ((BaseLocationHelper) this.first).callback;
                final LocationActivity activity = this$02.activity;
                activity.getClass();
                try {
                    // The name is stored before the list rebuild, so it stays set even when the
                    // rebuild throws.
                    activity.locationName = str;
                    final LocationListAdapter adapter = activity.locationAdapter;
                    if (adapter != null) {
                        adapter.items = activity.getLocationItems();
                        activity.locationAdapter.notifyItemsChanged();
                    }
                } catch (Exception e2) {
                    // Failures while refreshing the list are ignored
                }
                return;
            case 3:
                final io.sentry.OooOOOO this$03 = (io.sentry.OooOOOO) this.first;
                final ShutdownCallback shutdownCallback = (ShutdownCallback) this.second;
                // The callback receives the configured shutdown timeout in milliseconds.
                final long shutdownTimeoutMillis = this$03.OooOOO0().getShutdownTimeoutMillis();
                shutdownCallback.onShutdown(shutdownTimeoutMillis);
                return;
            default:
                final io.sentry.cache.OooOO0O this$04 = (io.sentry.cache.OooOO0O) this.first;
                final Runnable runnable2 = (Runnable) this.second;
                this$04.getClass();
                // This catches Throwable, so even Errors from the task are logged here and are not
                // rethrown.
                try {
                    runnable2.run();
                    return;
                } catch (Throwable th) {
                    this$04.OooO00o.getLogger().OooO0Oo(io.sentry.OooOoO0.ERROR, "Serialization task failed", th);
                    return;
                }
        }
    }
}
