package com.calvotro.daysmatter.cosmi;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs after a color save. It ignores the model, refreshes the owning activity and the display,
 * and always returns Unit.
 */
public final class ActivityRefreshCallback implements Function1<Object, Object> {
    public final EventDetailFragment.EventPropertyListener listener;
    public ActivityRefreshCallback(EventDetailFragment.EventPropertyListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object model) {
        Fragment fragment = listener.fragment;
        DateEventHelper.postIdleRefresh(fragment.getActivity());
        ModelPresenter.refreshDisplay(fragment.getContext());
        return Unit.INSTANCE;
    }
}
