/*
 * Builds a log message only when invoked, as a Function0: kind 0 gives a theme-selection text and
 * any other kind gives a migration-backup event count, each with the stored integer appended.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventWidgetConfigureActivity;
import kotlin.jvm.functions.Function0;

public final class DebugMessage implements Function0<Object> {
    public final int kind;
    public final int value;

    @Override
    public final Object invoke()
    {
        // Only 0 is special; every other kind, negatives included, takes the default text.
        switch(kind)
        {
            case 0:
            {
                final int unset = SingleEventWidgetConfigureActivity.NO_VALUE;
                return "theme select:" + value;
            }
            default:
            {
                return "prepareMigrationBackup eventCount:" + value;
            }
        }
    }

    public DebugMessage(final int value, final int kind)
    {
        super();
        this.kind = kind;
        this.value = value;
    }
}
