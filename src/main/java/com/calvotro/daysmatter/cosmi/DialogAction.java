package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.view.LayoutInflater;

import com.calvotro.daysmatter.R;

/**
 * Behaviour depends on kind: 0 shows a toast through an EmptyDataListener target and returns null.
 * Any other kind runs target as an Function0.
 */
public final class DialogAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public DialogAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EventDetailFragment.EmptyDataListener emptyDataListener = (EventDetailFragment.EmptyDataListener) this.target;
                TipToast.showTipBox(emptyDataListener.fragment.getContext(), LayoutInflater.from(emptyDataListener.fragment.getContext()), emptyDataListener.fragment.getString(R.string.short_of_memory_takes_precedence), null, androidx.core.content.ContextCompat.getDrawable(emptyDataListener.fragment.getContext(), R.drawable.bg_toast));
                return null;
            default:
                // A null target is skipped, yet Unit.INSTANCE is still returned.
                Function0 action = (Function0) this.target;
                if (action != null) {
                    action.invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
