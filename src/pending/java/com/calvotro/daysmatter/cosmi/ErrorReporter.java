/*
 * Supplies one of two measurement settings, chosen by the type fixed at construction. It also
 * offers a helper that renders a throwable's stack trace without letting any failure escape.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ErrorReporter implements ValueSupplier2 {
    public final int type;

    public ErrorReporter(int paramInt) {
        this.type = paramInt;
    }

    public static void logStackTrace(Throwable paramThrowable) {
        try {
            StringWriter stringWriter = new StringWriter();
            paramThrowable.printStackTrace(new PrintWriter(stringWriter));
            // The rendered trace is discarded.
            stringWriter.toString();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public Object getValue() {
        // Type 1 breaks out of the switch to return getLongSetting8. Every other type returns
        // getStringSetting9.
        switch (this.type) {
        default:
                return ((MeasurementSettings)DxProvider.INSTANCE.get()).getStringSetting9();
            case 1:
                break;
        }
        // The int cast keeps only the low 32 bits of the long, so values outside int range wrap
        // around.
        return (int)((MeasurementSettings)DxProvider.INSTANCE.get()).getLongSetting8();
    }
}
