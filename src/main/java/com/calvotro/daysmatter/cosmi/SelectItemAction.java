/*
 * Callback bound to one position of a FontAdapter. When invoked with a View, it reads the typeface
 * name at that index and makes it the adapter's selection only if the adapter's filter accepts it,
 * then notifies the adapter.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 选择条目操作
 */
public final class SelectItemAction implements Function1 {
    public final FontAdapter owner;
    public final int index;

    public SelectItemAction(FontAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {
        View view = (View) p1;
        // Throws if the view argument is null, naming the parameter "it".
        Intrinsics.checkNotNullParameter(view, "it");
        String typefaceName = this.owner.getItems().get(this.index);
        // A rejected name leaves the current selection unchanged and sends no notification.
        if (this.owner.filter.invoke(typefaceName).booleanValue()) {
            this.owner.selected = typefaceName;
            this.owner.notifySelectionChanged();
        }

        return Unit.INSTANCE;
    }
}
