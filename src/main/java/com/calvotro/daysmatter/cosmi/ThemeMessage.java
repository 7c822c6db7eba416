/*
 * Lazy log-message supplier that returns "theme select:" followed by the stored int;
 * BackgroundColorListener passes a color here, so 255 yields "theme select:255".
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;
import kotlin.jvm.functions.Function0;

public final class ThemeMessage implements Function0<Object> {
    public final int themeIndex;

    public ThemeMessage(int themeIndex) {
        this.themeIndex = themeIndex;
    }

    @Override
    public final Object invoke() {
        int i = ListWidgetConfigureActivity.INITIAL_VALUE;
        return "theme select:" + this.themeIndex;
    }
}
