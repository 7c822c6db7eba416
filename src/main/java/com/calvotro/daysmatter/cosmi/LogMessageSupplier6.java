package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

/**
 * Builds the log text only when invoke runs. Kind 0 expects an io.realm.Realm target, and any
 * other kind expects a RealmDateContentModel.
 */
public final class LogMessageSupplier6 implements Function0 {
    public final int kind;
    public final String text;
    public final Object target;

    public LogMessageSupplier6(int kind, String text, Object target) {
        this.kind = kind;
        this.text = text;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "getDateContentModelById modelId:" + this.text + " realm：" + ((io.realm.Realm) this.target);
            default:
                return "saveDateContent parentId:" + this.text + " model: " + ((RealmDateContentModel) this.target) + " ";
        }
    }
}
