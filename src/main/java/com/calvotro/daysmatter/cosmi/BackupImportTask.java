/*
 * Builds, only when invoke is called, a log message giving the backup file name and the name of
 * the thread that calls invoke.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class BackupImportTask implements Function0<Object> {
    public final String fileName;

    public BackupImportTask(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public final Object invoke() {
        return "importBackup GlobalScope fileName:" + this.fileName + " thread:" + Thread.currentThread().getName();
    }
}
