/*
 * Returns one of two fixed log strings when invoked: kind 0 reports an empty metadata file during
 * backup import, and any other kind reports the top-models lookup.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class EmptyLogMessage implements Function0<Object> {

    public final int kind;

    public EmptyLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "importBackupZip metaDataFile isEmpty";
            default:
                return "getOfflineDateContentTopModelsById ";
        }
    }
}
