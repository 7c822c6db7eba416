/*
 * Reacts to a tap in the legacy configure activity's list. It marks the tapped position selected
 * in the activity's adapter, copies that row's event id into the activity, and then has the
 * activity redraw its preview. Because it writes the activity's fields directly, the adapter must
 * be assigned before the first click arrives.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventLegacyConfigureActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LegacyItemClickListener implements AdapterView.OnItemClickListener {
    public final SingleEventLegacyConfigureActivity activity;

    public LegacyItemClickListener(SingleEventLegacyConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 更新 adapter 中的选中项
        DateCardAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.setSelectedPosition(position);
        } else {
            // A null adapter raises Kotlin's uninitialized-property exception, which always
            // throws. The following throw only satisfies the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // 设置选中的 eventId
        activity.selectedEventId = activity.eventItems.get(position).getEventId();

        // The preview is refreshed last so it reads the event id that was just stored.
        activity.refreshPreview();
    }
}
