/*
 * Acts as two callbacks chosen by kind. Kind 0 takes an ActivityResult and passes the returned
 * Intent to the wrapped Function1. Any other kind takes a widget type number, stores it in the
 * activity's widgetInfo, logs it and sets preview visibility. Both kinds return Unit.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventWidgetConfigureActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetConfigCallback implements Function1<Object, Object> {
    // Selects which callback body runs
    public final int kind;
    public final Object target;

    public WidgetConfigCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                ActivityResult result = (ActivityResult) p0;
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK. A cancelled result, or one that carries no Intent, is
                // dropped without calling the target.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        ((Function1) this.target).invoke(intent);
                    }
                }
                return Unit.INSTANCE;
            default:
                // p0 must be a non-null Integer here, or the cast or unboxing throws.
                int widgetType = ((Integer) p0).intValue();
                SingleEventWidgetConfigureActivity activity = (SingleEventWidgetConfigureActivity) this.target;
                WidgetInfo widgetInfo = activity.widgetInfo;
                if (widgetInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
                    throw null;
                }
                widgetInfo.setType(widgetType);
                JobLogger.INSTANCE.log("WidgetConfigureActivity", new DebugMessage(widgetType, 0));
                // widgetInfo is read again after setType, so the check below sees the type just
                // stored. Type 0 hides the preview; any other type, for example 2, shows it.
                WidgetInfo widgetInfo2 = activity.widgetInfo;
                if (widgetInfo2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
                    throw null;
                }
                if (widgetInfo2.getType() == 0) {
                    activity.setPreviewVisible(false);
                } else {
                    activity.setPreviewVisible(true);
                }
                return Unit.INSTANCE;
        }
    }
}
