package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;

/**
 * Log text for a theme pick; BackgroundColorListener passes the color value here.
 */
public final class ThemeMessage implements NoArgFunction {
    public final int themeIndex;

    public ThemeMessage(int i) {
        this.themeIndex = i;
    }

    @Override
    public final Object invoke() {
        int i = ListWidgetConfigureActivity.INITIAL_VALUE;
        return "theme select:" + this.themeIndex;
    }
}
