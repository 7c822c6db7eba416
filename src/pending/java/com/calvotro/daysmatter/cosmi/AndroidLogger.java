/*
 * Sends log messages to Android's Log under the tag "EventBus", translating each java.util.logging
 * Level to a Log priority and dropping Level.OFF; separately returns a setting chosen by kind.
 */
package com.calvotro.daysmatter.cosmi;

import android.util.Log;

import java.util.logging.Level;

public final class AndroidLogger implements Logger2, ValueSupplier2 {
    public final int kind;

    public AndroidLogger(int kind) {
        this.kind = kind;
    }

    public static int toAndroidPriority(Level level) {
        int intValue = level.intValue();
        // Example: FINE (500) maps to 3 and INFO (800) to 4; below 500 gives 2, WARNING gives 5,
        // and SEVERE or above gives 6.
        if (intValue < 800) {
            return intValue < 500 ? 2 : 3;
        } else if (intValue < 900) {
            return 4;
        } else {
            if (intValue < 1000) {
                return 5;
            }
            return 6;
        }
    }

    @Override
    public void logMessage(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), "EventBus", message);
        }
    }

    @Override
    public void logThrowable(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            // The message, a newline, then the stack trace form one log entry.
            Log.println(toAndroidPriority(level), "EventBus", TextUtils2.joinToBuilder(message, "\n").append(Log.getStackTraceString(throwable)).toString());
        }
    }

    @Override
    public Object getValue() {
        // Kind 3 returns the long setting; any other kind, including 5 from the Registrar
        // constructor, returns the string setting.
        switch (this.kind) {
            case 3:
                return DxProvider.INSTANCE.get().getLongSetting37();
            default:
                return DxProvider.INSTANCE.get().getStringSetting1();
        }
    }

    public AndroidLogger(Registrar registrar) {
        this.kind = 5;
        // Reading the field forces DefaultValues to be initialized.
        Object ignored = DefaultValues.INSTANCE;
    }
}
