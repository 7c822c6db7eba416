/*
 * Builds a lazy log line for the start of backup generation from the commit list size and the
 * output zip file. The stored password field is never printed: invoke writes a fixed mask instead.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.List;

public final class BackupStartLogMessage implements Function0<Object> {
    public final List allCommits;
    public final File outZipFile;
    public final String password;

    public BackupStartLogMessage(File file, List list) {
        this.allCommits = list;
        this.outZipFile = file;
        this.password = "BACKUP_ZIP_PASSWORD_PLACEHOLDER";
    }

    @Override
    public final Object invoke() {
        return "generateBackupFile start allCommits size:" + this.allCommits.size() + " outZipFile:" + this.outZipFile + "  passWord:" + "******";
    }
}
