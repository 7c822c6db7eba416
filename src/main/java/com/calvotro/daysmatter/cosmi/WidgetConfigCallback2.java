/*
 * A function callback whose behaviour is chosen by type. With type 0 it treats owner as a
 * HistoryCardFragment and finishes that fragment's activity when given a view. With any other type
 * it treats owner as a ListWidgetConfigureActivity, stores a Boolean argument as the widget info's
 * show-on-top-first flag and logs the new value.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetConfigCallback2 implements Function1<Object, Object> {
    public final int type;
    public final Object owner;

    public WidgetConfigCallback2(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((BaseActivity) ((HistoryCardFragment) this.owner).getActivity()).finish();
                return Unit.INSTANCE;
            default:
                // Unboxing a null argument throws NullPointerException before widgetInfo is read.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                WidgetInfo widgetInfo = ((ListWidgetConfigureActivity) this.owner).widgetInfo;
                if (widgetInfo != null) {
                    widgetInfo.setShowOnTopFirst(booleanValue);
                    JobLogger.INSTANCE.log("ListConfigureActivity", new ShowOnTopFirstMessage(booleanValue));
                    return Unit.INSTANCE;
                }
                // A null widgetInfo means the property was never initialized, so this throws
                // UninitializedPropertyAccessException. The throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
                throw null;
        }
    }
}
