/*
 * Lazy log-message supplier that returns "isShowOnTopFirst select:" followed by the stored
 * boolean, such as "isShowOnTopFirst select:false".
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity;
import kotlin.jvm.functions.Function0;

public final class ShowOnTopFirstMessage implements Function0<Object> {
    public final boolean selected;

    public ShowOnTopFirstMessage(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final Object invoke() {
        int i = ListWidgetConfigureActivity.INITIAL_VALUE;
        return "isShowOnTopFirst select:" + this.selected;
    }
}
