/*
 * Lazy text supplier that returns "transparent: " followed by the stored number, so 80 gives
 * "transparent: 80".
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventWidgetConfigureActivity;
import kotlin.jvm.functions.Function0;

public final class TransparencyLabel implements Function0<Object> {
    /**
     * Copied into the text as given; no range is enforced.
     */
    public final int transparency;

    public TransparencyLabel(int transparency) {
        this.transparency = transparency;
    }

    @Override
    public final Object invoke() {
        int i = SingleEventWidgetConfigureActivity.NO_VALUE;
        return "transparent: " + this.transparency;
    }
}
