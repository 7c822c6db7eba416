/*
 * One-argument Kotlin callback whose behaviour depends on type. Type 0 runs the owner as a
 * Runnable. Type 1 opens SelectEventActivity in add mode from a StyleListFragment's activity. Any
 * other type records a font choice on a FontPickerDialog, notifies its listener and logs the
 * change.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.ui.activity.SelectEventActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaFunction implements Function1<Object, Object> {
    public final Object owner;
    public final int type;

    public LambdaFunction(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Object owner = this.owner;
        switch (this.type) {
            case 0:
                // The cast makes a non-model argument fail with ClassCastException before the
                // owner is run.
                RealmBackgroundImageModel model = (RealmBackgroundImageModel) obj;
                ((Runnable) owner).run();
                return null;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                int i = SelectEventActivity.defaultMode;
                Context context = ((StyleListFragment) owner).requireActivity();
                Intrinsics.checkNotNull(context, "requireActivity(...)");
                Intent intent = new Intent(context, SelectEventActivity.class);
                Bundle bundle = new Bundle();
                // ADD_MODE is sent as 1 in the extras bundle for the started activity to read.
                bundle.putInt("ADD_MODE", 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                FontPickerDialog fontPickerDialog = (FontPickerDialog) owner;
                // The id is stored first; the analytics call below reads it back from this field
                // rather than from str.
                fontPickerDialog.selectedFontId = str;
                FontPickerDialog.Listener listener = fontPickerDialog.listener;
                // With no listener, the choice is still stored and logged, and TRUE is still
                // returned.
                if (listener != null) {
                    listener.onFontSelected(str, false);
                }
                AnalyticsLogger.logClickEvent("SelectBackgroundSheet", "change_font_preview", fontPickerDialog.selectedFontId);
                return Boolean.TRUE;
        }
    }
}
