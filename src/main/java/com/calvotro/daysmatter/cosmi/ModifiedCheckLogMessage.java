/*
 * Produces a log string on invoke. Kind 0 casts value to File for the matter image target during
 * backup generation. Other kinds cast it to RealmDateContentModel for a modification check and
 * rely on its string form.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

import java.io.File;
import java.io.Serializable;

public final class ModifiedCheckLogMessage implements Function0<Object> {

    public final int kind;
    public final Serializable value;

    public ModifiedCheckLogMessage(int kind, Serializable serializable) {
        this.kind = kind;
        this.value = serializable;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "generateBackupFile allMatterImagePath target:" + ((File) this.value);
            default:
                return "checkIsModified: this = " + ((RealmDateContentModel) this.value);
        }
    }
}
