/*
 * Runnable that syncs a legacy single-event configuration screen with its current selectedIndex.
 * It marks that index in the adapter, stores the matching event's id and asks the activity to
 * refresh its preview.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventLegacyConfigureActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedEventUpdater implements Runnable {
    public final SingleEventLegacyConfigureActivity activity;

    public SelectedEventUpdater(SingleEventLegacyConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SingleEventLegacyConfigureActivity activity = this.activity;
        DateCardAdapter adapter = activity.adapter;
         {
            // An adapter not yet assigned raises Kotlin's uninitialized-property exception instead
            // of a plain NullPointerException.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");

                throw null;
            }
        }
        adapter.setSelectedPosition(activity.selectedIndex);
        List eventItems = activity.eventItems;
        // getOrNull returns null for an index outside the list, such as -1 or the list size, so
        // selectedEventId becomes null instead of throwing.
        DateCardItem item2 = (DateCardItem) CollectionsKt.getOrNull(eventItems, activity.selectedIndex);
        String eventId = null;
        if (item2 != null) {
            eventId = item2.getEventId();
        }
        activity.selectedEventId = eventId;
        // The preview refresh runs last so that it sees the id just stored.
        activity.refreshPreview();
    }
}
