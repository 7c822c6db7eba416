package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.clover_cloud.ui.view.CSProHintView;
import com.calvotro.daysmatter.cosmi.HintViewListener;
import com.calvotro.daysmatter.cosmi.ResultCallback;

/**
 * Any nonzero Integer result counts as pro for updateProView.
 */
public final class ProHintCallback implements ResultCallback {

    public final MoreFragment fragment;

    public ProHintCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object item) {
        // The cast and unboxing throw if the result is not an Integer or is null.
        Integer value = (Integer) item;
        fragment.getActivity();
        CSProHintView proHintView = fragment.mProHintView;
        proHintView.setUIController(new HintViewListener());
        proHintView.refreshOnStateChange();
        fragment.updateProView(value != 0);
    }
}
