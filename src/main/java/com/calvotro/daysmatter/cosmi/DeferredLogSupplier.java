/*
 * Defers building a value until invoke is called, choosing what to build by kind and casting
 * payload to the type that kind expects.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockActivity;

import java.io.File;

public final class DeferredLogSupplier implements Function0<Object> {
    public final int kind;
    public final Object payload;

    public DeferredLogSupplier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object obj = this.payload;
        // A payload of the wrong type for its kind throws ClassCastException. Kinds 1 to 3 return
        // log text, and any kind outside 0 to 3, negative ones included, takes the default branch
        // and reads ValueHolder's value.
        switch (this.kind) {
            case 0:
                int i = ArchiveLockActivity.DEFAULT_TAB_INDEX;
                return ResourceColorResolver.INSTANCE.getDrawable(((ArchiveLockActivity) obj).getBaseContext(), 2131231454);
            case 1:
                return "importBackupZip metaDataFile exists:" + ((File) obj).exists();
            case 2:
                return "findModel model:" + obj;
            case 3:
                return "getDateContentUnTrashModelById modelId:" + ((String) obj);
            default:
                return "saveHighlightColorToImageModel: backgroundImageModel = " + ((ValueHolder) obj).value + " ";
        }
    }
}
