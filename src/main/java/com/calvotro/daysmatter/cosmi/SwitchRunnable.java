/*
 * Deferred task that picks one of two actions by type. Type 0 highlights the selected entry in a
 * date picker's first picker, and type 2 stores a location string on the location activity and
 * refreshes its list. Every other type does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import com.calvotro.daysmatter.cosmi.ui.activity.LocationActivity;
import com.calvotro.daysmatter.cosmi.ui.views.CSPickerView;

public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The meaning of the arguments depends on type. For 0, first is a DatePickerView and second a
     * PickerBinding; for 2, first is a BaseLocationHelper and second the location string.
     */
    public SwitchRunnable(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final CSPickerView view = ((PickerBinding) this.second).firstPicker;
                Intrinsics.checkNotNullExpressionValue(view, "firstPicker");
                ((DatePickerView) this.first).highlightSelected(view);
                return;
            case 2:
                final String str = (String) this.second;
                // The helper's callback must be a LocationActivityHolder. The cast is outside the
                // try, so a mismatch throws out of run.
                final LocationActivityHolder locationActivityHolder = (LocationActivityHolder) ((BaseLocationHelper) this.first).callback;
                final LocationActivity activity = locationActivityHolder.activity;
                activity.getClass();
                try {
                    // currentLocation is set before the items are rebuilt from the activity.
                    activity.currentLocation = str;
                    final GenericRecyclerAdapter adapter = activity.adapter;
                    // Without an adapter the list is not refreshed, but the location is still
                    // stored.
                    if (adapter != null) {
                        adapter.items = activity.getLocationItems();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e2) {
                    // Failures while refreshing the list are ignored
                }
                return;
            default:
                return;
        }
    }
}
