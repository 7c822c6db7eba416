/*
 * Handles a tap on an event row in SelectEventActivity. It looks up the tapped DateCardItem in the
 * activity's event list and passes the item's event id to ModelPresenter. The activity's addMode
 * decides which load call runs and which callback object receives the result.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.SelectEventActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OnEventItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectEventActivity activity;

    public OnEventItemClickListener(SelectEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long j) {
        SelectEventActivity selectEventActivity = this.activity;
        List<? extends DateCardItem> list = selectEventActivity.events;
        // Nothing happens while the activity's event list is still null, or when the tapped
        // position holds a null item.
        if (list != null) {
            // The position reported by the adapter view is used directly as the index into events.
            DateCardItem dateCardItem = list.get(i);
            if (dateCardItem != null) {
                // addMode 1 loads the event model and delivers it to a SyncModelLambda. addMode 0
                // loads the event and delivers it to a SelectEventLambda. Any other value ignores
                // the tap.
                if (selectEventActivity.addMode == 1) {
                    String eventId = dateCardItem.getEventId();
                    // This Kotlin null check throws when getEventId returned null, and its message
                    // names the call that did so.
                    Intrinsics.checkNotNullExpressionValue(eventId, "getEventId(...)");
                    ModelPresenter.loadEventModel(selectEventActivity, eventId, new SyncModelLambda(1, selectEventActivity));
                }
                if (selectEventActivity.addMode == 0) {
                    String eventId = dateCardItem.getEventId();
                    Intrinsics.checkNotNullExpressionValue(eventId, "getEventId(...)");
                    ModelPresenter.loadEvent(selectEventActivity, eventId, new SelectEventLambda(1, selectEventActivity));
                }
            }
        }
    }
}
