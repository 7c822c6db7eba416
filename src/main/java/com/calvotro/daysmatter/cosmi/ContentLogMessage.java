/*
 * Returns one of three log strings chosen by kind, built only when invoke runs. Kinds 0 and 1 cast
 * value to String, and any other kind casts it to RealmDateContentModel, so a value of the wrong
 * type throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

import java.io.Serializable;

public final class ContentLogMessage implements Function0<Object> {

    public final int kind;
    public final Serializable value;

    public ContentLogMessage(int kind, Serializable value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "importBackupZip infoJsonString:" + ((String) this.value);
            case 1:
                return "generateLocalModelByName modelName: " + ((String) this.value);
            default:
                return "getDateContentModelById result:" + ((RealmDateContentModel) this.value);
        }
    }
}
