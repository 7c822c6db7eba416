package com.calvotro.daysmatter.cosmi;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of the icon picker: the chosen icon id ("RESULT_SELECTED_ICON_ID") goes to the callback;
 * no result, or no id, changes nothing.
 */
public final class IconResultCallback implements Function1<Intent, Unit> {
    public final int kind;
    public final Function1 callback;

    public IconResultCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Intent intent) {
        String iconId = intent == null ? null : intent.getStringExtra("RESULT_SELECTED_ICON_ID");
        if (iconId != null) {
            callback.invoke(iconId);
        }
        return Unit.INSTANCE;
    }
}
