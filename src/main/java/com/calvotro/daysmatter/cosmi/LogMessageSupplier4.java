/*
 * Builds a log message lazily, only when invoke is called, choosing its wording by the kind code
 * fixed at construction. The payload is cast to the type that kind expects and formatted into the
 * text. Kind 0 reports a List's size, kind 1 prints a LocalRelation, and any other kind prints a
 * File's absolute path.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.cldb_android.LocalRelation;

import java.io.File;
import java.util.List;

public final class LogMessageSupplier4 implements Function0<Object> {

    public final int kind;
    public final Object payload;

    public LogMessageSupplier4(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                List relationList = (List) payload;
                return "saveImageRelationListByImageType relationList:" + relationList.size() + " ";
            }
            case 1: {
                LocalRelation localRelation = (LocalRelation) payload;
                return "MatterCategory Matter relation: " + localRelation;
            }
            // Every kind other than 0 or 1 reaches this branch, so its payload must be a File for
            // the cast to succeed.
            default: {
                File file = (File) payload;
                return "sendLocalRealmBackupToSentryIfNeeded skip missing realmBackupFile:" + file.getAbsolutePath();
            }
        }
    }
}
