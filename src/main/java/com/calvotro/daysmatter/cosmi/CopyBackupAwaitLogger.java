/*
 * Lazy log message supplier that returns fixed text marking that the backup copy's awaitAll
 * finished.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class CopyBackupAwaitLogger implements Function0 {
    @Override
    public Object invoke() {
        return "copyBackupModelsAwait awaitAll done";
    }
}
