/*
 * Builds the import-start log line using the name of the thread that calls invoke, not the thread
 * that created the object.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class ImportStartLogMessage implements Function0<Object> {
    @Override
    public final Object invoke() {
        return MessageFormatter.concatTwoStrings("importBackupZip start  thread:", Thread.currentThread().getName());
    }
}
