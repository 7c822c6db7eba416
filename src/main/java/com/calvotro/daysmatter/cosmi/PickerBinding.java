/*
 * Holds a picker layout's content binding and three CSPickerView pickers, set once by the
 * constructor.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;

import com.calvotro.daysmatter.cosmi.ui.views.CSPickerView;

public final class PickerBinding {
    public final FactoryQueue contentBinding;
    public final CSPickerView firstPicker;
    public final CSPickerView secondPicker;
    public final CSPickerView thirdPicker;

    /**
     * The arguments after the LinearLayout map in order to contentBinding, firstPicker,
     * secondPicker and thirdPicker.
     */
    public PickerBinding(LinearLayout linearLayout, FactoryQueue factoryQueue, CSPickerView cSPickerView, CSPickerView secondPicker, CSPickerView thirdPicker) {
        this.contentBinding = factoryQueue;
        this.firstPicker = cSPickerView;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
    }
}
