/*
 * Callback run by bottom-sheet UI, with kind choosing one of two branches. With kind 0 it takes a
 * ChoiceSheetDialog and an EntryListActivity target, starts image picking with request code 2002,
 * then dismisses the dialog. Any other kind takes the clicked View, passes the confirm to the
 * EventDetailFragment behind the sheet's listener, then dismisses the sheet.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ConfirmAction implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public ConfirmAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BottomSheetDialogFragment dialog = (ChoiceSheetDialog) obj;
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // Picking starts before the dismiss. EventMenuAction passes the same request code
                // 2002 when no background image is set.
                DateCardHelper.pickImageFromActivity((EntryListActivity) target, 2002);
                dialog.dismiss();
                return Unit.INSTANCE;
            // Other kinds expect a View and an ActionBottomSheetFragment target. The listener must
            // be an EventDetailFragment.EmptyDataListener.
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ActionBottomSheetFragment actionBottomSheetFragment = (ActionBottomSheetFragment) target;
                ActionBottomSheetFragment.Listener listener = actionBottomSheetFragment.getListener();
                if (listener != null) {
                    EventDetailFragment eventsFragment = ((EventDetailFragment.EmptyDataListener) listener).fragment;
                    eventsFragment.onConfirmClicked();
                }
                // The dismiss runs even when no listener is set, so the sheet closes in every
                // case.
                actionBottomSheetFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
