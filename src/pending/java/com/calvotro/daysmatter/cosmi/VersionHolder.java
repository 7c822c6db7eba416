package com.calvotro.daysmatter.cosmi;

public final class VersionHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        // Reading the field forces FileComplianceOptions to be initialized.
        ZipComplianceCheck zipComplianceCheck = FileComplianceOptions.DEFAULT_OPTIONS;
    }
}
