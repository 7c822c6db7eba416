package com.calvotro.daysmatter.cosmi;

public final class ImportStartLogMessage implements oo0o00O {
    @Override
    public final Object invoke() {
        // The thread name is read when invoke runs, so it names the thread that builds the
        // message.
        return MessageFormatter.concatTwoStrings("importBackupZip start  thread:", Thread.currentThread().getName());
    }
}
