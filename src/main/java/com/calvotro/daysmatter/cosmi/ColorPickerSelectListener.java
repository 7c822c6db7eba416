/*
 * Handles a click on one color cell. It makes the cell's color id the picker's current color and
 * passes that id to the picker's callback if one is set. It then moves the selected state from the
 * previously selected view to the clicked view.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.views.ColorPickerView;

public final class ColorPickerSelectListener implements Function1<Object, Object> {
    public final ColorPickerView colorPickerView;
    public final ColorGridItem colorItem;

    public ColorPickerSelectListener(ColorPickerView colorPickerView, ColorGridItem colorGridItem) {
        this.colorPickerView = colorPickerView;
        this.colorItem = colorGridItem;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        String colorId = this.colorItem.getId();
        ColorPickerView colorPickerView = this.colorPickerView;
        colorPickerView.currentColorId = colorId;
        Function1 onColorSelected = colorPickerView.onColorSelected;
        if (onColorSelected != null) {
            onColorSelected.invoke(colorId);
        }
        // The old view is cleared before the new one is marked, so at most one view ends up
        // selected. Clicking the already selected view deselects it and then reselects it.
        View previousView = colorPickerView.selectedView;
        if (previousView != null) {
            previousView.setSelected(false);
            colorPickerView.selectedView = null;
        }
        view.setSelected(true);
        colorPickerView.selectedView = view;
        return Unit.INSTANCE;
    }
}
