package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;

/**
 * Log text for a transparency change, built only when invoke is called.
 */
public final class TransparencyMessage implements NoArgFunction {
    public final int transparency;

    public TransparencyMessage(int i) {
        this.transparency = i;
    }

    @Override
    public final Object invoke() {
        int i = ListWidgetConfigureActivity.INITIAL_VALUE;
        return "transparent: " + this.transparency;
    }
}
