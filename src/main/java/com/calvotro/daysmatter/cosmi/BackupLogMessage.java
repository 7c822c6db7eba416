package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.io.File;

public final class BackupLogMessage implements Function0<Object> {

    public final int kind;
    public final Object value;

    public BackupLogMessage(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 build log text. The thread name is read when invoke runs, not at
        // construction.
        switch (this.kind) {
            case 0:
                return "generateBackupFile allBookImagePath target:" + ((File) this.value);
            case 1:
                String currentThread = Thread.currentThread().getName();
                return "copyContentToDir targetDir:" + ((String) this.value) + " thread:" + currentThread;
            default:
                // Any other kind treats value as a callback, runs it if non-null, and returns
                // kotlin.Unit.INSTANCE. A value of another type throws ClassCastException.
                Function0 callback = (Function0) this.value;
                if (callback != null) {
                    callback.invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
