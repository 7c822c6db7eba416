/*
 * Produces an import or save log string on invoke. Kind 0 casts value to AppInitializer and relies
 * on its string form, and any other kind casts it to a String parent id.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class ImportInfoLogMessage implements Function0<Object> {

    public final int kind;
    public final Object value;

    public ImportInfoLogMessage(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "importBackupZip info:" + ((AppInitializer) this.value);
            default:
                return "saveDateContent parentId:" + ((String) this.value);
        }
    }
}
