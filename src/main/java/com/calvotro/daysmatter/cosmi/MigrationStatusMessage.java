/*
 * Kotlin zero-argument function whose invoke builds a message embedding the boolean captured at
 * construction, so the text is produced only when it is invoked.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

/**
 * 获取迁移状态消息
 */
public final class MigrationStatusMessage implements Function0<Object> {
    public final boolean isMigrationCompleted;

    public MigrationStatusMessage(boolean isMigrationCompleted) {
        this.isMigrationCompleted = isMigrationCompleted;
    }

    @Override
    public final String invoke() {
        return "isMigrationAlreadyFinished isMigrated:" + this.isMigrationCompleted;
    }
}
