/*
 * Produces a log string on invoke, chosen by kind. Kind 0 casts value to a String path for backup
 * image generation, and every other kind casts it to RealmDateContentModel for a modification
 * check, so a mismatched value throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

import java.io.Serializable;

public final class DefaultEventLogMessage implements Function0<Object> {

    public final int kind;
    public final Serializable value;

    public DefaultEventLogMessage(int kind, Serializable value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "generateBackupFile allBookImagePath path:" + ((String) this.value);
            default:
                return "checkIsModified: defaultEvent = " + ((RealmDateContentModel) this.value);
        }
    }
}
