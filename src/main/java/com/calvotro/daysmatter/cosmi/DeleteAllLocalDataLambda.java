/*
 * Builds the start-of-deleteAllLocalData log line from both flags captured at construction. The
 * text is assembled only when invoke runs.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class DeleteAllLocalDataLambda implements Function0<Object> {
    public final boolean keepLocalDb;
    public final boolean keepLocalFile;

    public DeleteAllLocalDataLambda(boolean keepLocalDb, boolean keepLocalFile) {
        this.keepLocalDb = keepLocalDb;
        this.keepLocalFile = keepLocalFile;
    }

    @Override
    public final Object invoke() {
        // Example: keepLocalDb true and keepLocalFile false give "deleteAllLocalData start:
        // keepLocalDb:true keepLocalFile:false".
        return "deleteAllLocalData start: keepLocalDb:" + this.keepLocalDb + " keepLocalFile:" + this.keepLocalFile;
    }
}
