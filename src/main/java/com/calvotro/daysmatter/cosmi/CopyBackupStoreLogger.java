/*
 * Lazy log message supplier returning fixed text saying the models have been stored and the
 * relations are stored next.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class CopyBackupStoreLogger implements Function0 {
    @Override
    public Object invoke() {
        return "copyBackupModelsAwait 存储完成 model 以后，再存储 relation";
    }
}
