/*
 * Lazy log message supplier that formats the backup copy policy and version, but only when
 * invoked.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class CopyBackupPolicyLogger implements Function0 {
    public CopyBackupPolicyLogger(int backupVersion) {
        this.backupVersion = backupVersion;
    }

    /**
     * For backupVersion 3 this yields "copyBackupModelsAwait policy:null backupVersion:3 ",
     * because policy stays null and string concatenation prints null. Note the trailing space.
     */
    @Override
    public Object invoke() {
        return "copyBackupModelsAwait policy:" + this.policy +
                " backupVersion:" + this.backupVersion + " ";
    }

    public final int backupVersion;
    public final String policy = null;
}
