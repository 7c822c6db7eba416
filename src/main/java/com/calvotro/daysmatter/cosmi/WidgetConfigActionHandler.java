/*
 * Runs one of three callbacks by `kind`. Kind 0 opens `ArchiveLockManagerActivity` in mode 0 from
 * an archived list fragment. Kind 1 finishes the activity hosting a `HistoryCardFragment`. Any
 * other kind stores a boolean "show child" option in a list widget's `WidgetInfo` and logs it.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetConfigActionHandler implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public WidgetConfigActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                int DEFAULT_MODE = ArchiveLockManagerActivity.DEFAULT_MODE;
                // `requireActivity()` throws if the fragment is not attached, so this click must
                // arrive while it is.
                FragmentActivity activity = ((ArchivedEventListFragment) this.target).requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                ArchiveLockManagerActivity.Starter.start(activity, 0);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((HistoryCardFragment) this.target).requireActivity().finish();
                return Unit.INSTANCE;
            default:
                // The argument must be a non-null `Boolean`; a null argument throws when unboxed.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                WidgetInfo widgetInfo = ((ListWidgetConfigureActivity) this.target).widgetInfo;
                if (widgetInfo != null) {
                    widgetInfo.setShowChild(booleanValue);
                    // The log entry is written only after the value has been stored.
                    JobLogger.INSTANCE.log("ListConfigureActivity", new ShowChildMessage(booleanValue));
                    return Unit.INSTANCE;
                }
                // Reached only when `widgetInfo` is still null. This call throws, so the following
                // `throw null` is never executed.
                Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
                throw null;
        }
    }
}
