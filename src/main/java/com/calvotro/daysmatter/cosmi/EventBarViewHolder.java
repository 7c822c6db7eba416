/*
 * Immutable holder giving direct access to one EventBarView, fixed at construction.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.annotation.NonNull;

import com.calvotro.daysmatter.cosmi.ui.views.EventBarView;

public final class EventBarViewHolder {
    public EventBarViewHolder(@NonNull EventBarView eventBarView) {
        this.eventBarView = eventBarView;
    }

    @NonNull
    public final EventBarView eventBarView;
}
