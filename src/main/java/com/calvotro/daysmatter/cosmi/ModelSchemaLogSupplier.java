/*
 * Builds one of two debug strings when invoked. Kind 0 appends a ClModel's string form to a fixed
 * label. Any other kind prints the categoryId from a ListWidgetConfigureActivity's widgetInfo.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.cldb_android.model.ClModel;
import com.calvotro.daysmatter.cosmi.models.WidgetInfo;
import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ModelSchemaLogSupplier implements Function0<Object> {
    // Selects which log message is built
    public final int kind;
    public final Object target;

    public ModelSchemaLogSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "allDataToCommits allModels.forEach modelSchema:" + ((ClModel) this.target);
            default:
                WidgetInfo widgetInfo = ((ListWidgetConfigureActivity) this.target).widgetInfo;
                // widgetInfo is set late. Reading it before it is set throws
                // UninitializedPropertyAccessException, so the throw null after that call is never
                // reached.
                if (widgetInfo != null) {
                    return MessageFormatter.concatTwoStrings("categoryId:", widgetInfo.getCategoryId());
                }
                Intrinsics.throwUninitializedPropertyAccessException("widgetInfo");
                throw null;
        }
    }
}
