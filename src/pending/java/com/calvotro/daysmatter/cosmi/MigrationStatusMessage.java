package com.calvotro.daysmatter.cosmi;

/**
 * 获取迁移状态消息
 */
public final class MigrationStatusMessage implements oo0o00O {
    public final boolean isMigrationCompleted;

    public MigrationStatusMessage(boolean isMigrationCompleted) {
        this.isMigrationCompleted = isMigrationCompleted;
    }

    @Override
    public final String invoke() {
        // The message is built only when invoke runs, not at construction.
        return "isMigrationAlreadyFinished isMigrated:" + this.isMigrationCompleted;
    }
}
