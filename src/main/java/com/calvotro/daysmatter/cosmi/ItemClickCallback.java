package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.ShareImageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run once the detail page's event has been unlocked for sharing: opens the share screen for the
 * card (style 1, as the sheet's share does).
 */
public final class ItemClickCallback implements Function0<Object> {
    public final int kind;
    public final EventDetailFragment fragment;

    public ItemClickCallback(int kind, EventDetailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (fragment.isAdded()) {
            ShareImageActivity.launch(fragment.getActivity(), fragment.dateCardItem, kind);
        }
        return Unit.INSTANCE;
    }
}
