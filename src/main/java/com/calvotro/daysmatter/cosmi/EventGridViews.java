/*
 * Groups the views of an event grid screen: a compat root layout, an add button, an event bar and
 * a scalable grid, all fixed at construction.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.calvotro.clover_app.views.CSDrawableCenterButton;
import com.calvotro.daysmatter.cosmi.ui.views.EventBarView;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

public final class EventGridViews {
    public final LinearLayoutCompat rootLayout;
    public final CSDrawableCenterButton addButton;
    public final EventBarView eventBar;
    public final ScalableGridView gridView;

    /**
     * Stores each argument in its field in the given order; nothing is checked, so a null argument
     * stays null in the field.
     */
    public EventGridViews(LinearLayoutCompat linearLayoutCompat, CSDrawableCenterButton cSDrawableCenterButton, EventBarView eventBarView, ScalableGridView scalableGridView) {
        this.rootLayout = linearLayoutCompat;
        this.addButton = cSDrawableCenterButton;
        this.eventBar = eventBarView;
        this.gridView = scalableGridView;
    }
}
