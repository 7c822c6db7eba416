/*
 * Passes the include-pad flag straight through to a StaticLayout.Builder.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.StaticLayout;

public final class StaticLayoutHelper {
    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }
}
