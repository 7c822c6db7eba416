/*
 * Single-argument Kotlin callback whose action is picked by the integer type fixed at
 * construction. The switch casts both target and argument to the classes that branch expects, so a
 * mismatched pair fails with ClassCastException when invoked.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class BackgroundSelectAction implements Function1 {
    public final int type;
    public final Object target;

    public BackgroundSelectAction (int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p) {
        // Type 0 returns null where the others return Unit.INSTANCE. Type 1 ignores its argument,
        // so it can wrap any Runnable, as EditSaveAction does with its countdown.
        switch (this.type) {
            case 0:
                ((AbstractSignUpFragment) this.target).onInputFieldClick ((View) p);
                return null;
            case 1:
                ((Runnable) this.target).run();
                return Unit.INSTANCE;
            case 2:
                View content = (View) p;
                Intrinsics.checkNotNullParameter(content, "it");
                FragmentActivity requireActivity = ((StyleListFragment) this.target).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                AppGlobals.handleViewClick(requireActivity, content);
                return Unit.INSTANCE;
            // Every type other than 0, 1 and 2 lands here. It stores the picked colour id on the
            // dialog and notifies its listener only when one is set. It then logs the dialog's
            // current font id, not the colour.
            default:
                String it = (String) p;
                Intrinsics.checkNotNullParameter(it, "it");
                FontPickerDialog dialog = (FontPickerDialog) this.target;
                dialog.selectedColorId = it;
                EventDetailFragment.EventPropertyListener mListener = (EventDetailFragment.EventPropertyListener) dialog.listener;
                if (mListener != null) {
                    mListener.onColorSelected(it, false);
                }
                AnalyticsLogger.logClickEvent("SelectBackgroundSheet", "change_font_preview", dialog.selectedFontId);
                return Unit.INSTANCE;
        }
    }
}
