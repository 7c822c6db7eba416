/*
 * Observes an Integer; on each change it gives the fragment's pro hint view a new
 * HintViewListener, refreshes it and tells the fragment whether the value is non-zero, so 0 gives
 * false and 2 gives true.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.clover_cloud.ui.view.CSProHintView;
import com.calvotro.daysmatter.cosmi.HintViewListener;
import androidx.lifecycle.Observer;

public final class ProHintCallback implements Observer<Integer> {

    public final MoreFragment fragment;

    public ProHintCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer value) {
        // Unboxing throws if the result is null.
        fragment.getActivity();
        CSProHintView proHintView = fragment.mProHintView;
        proHintView.setUIController(new HintViewListener());
        proHintView.refreshOnStateChange();
        fragment.updateProView(value != 0);
    }
}
