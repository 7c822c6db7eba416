/*
 * Builds a log line about a file on invoke. Kind 0 appends the File directly, and any other kind
 * joins the success text with its absolute path through MessageFormatter.concatTwoStrings. The
 * constructor takes the file first and the kind second.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.io.File;

public final class FileLogMessage implements Function0<Object> {

    public final int kind;
    public final File value;

    public FileLogMessage(File file, int kind) {
        this.kind = kind;
        this.value = file;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "generateBackupFile allAlbumImagePath target:" + this.value;
            default:
                return MessageFormatter.concatTwoStrings("createLocalRealmBackupFile success path:", this.value.getAbsolutePath());
        }
    }
}
