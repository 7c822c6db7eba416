/*
 * Lazy log-message supplier that returns "transparent: " followed by the stored int, so 50 yields
 * "transparent: 50"; the string is built only when invoke runs.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;
import kotlin.jvm.functions.Function0;

public final class TransparencyMessage implements Function0<Object> {
    public final int transparency;

    public TransparencyMessage(int transparency) {
        this.transparency = transparency;
    }

    @Override
    public final Object invoke() {
        int i = ListWidgetConfigureActivity.INITIAL_VALUE;
        return "transparent: " + this.transparency;
    }
}
