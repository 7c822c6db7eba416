/*
 * Adapts a Kotlin one-argument function into a click callback for EditColorActivity: calling it
 * with the clicked View triggers the activity's save and returns Unit.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.EditColorActivity;

public final class ColorViewClickHandler implements Function1<Object, Object> {
    public final EditColorActivity activity;

    public ColorViewClickHandler(EditColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast comes before the null check, so a non-View argument fails with
        // ClassCastException, while null passes the cast and then fails the Kotlin null check.
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        activity.clickSave();
        return Unit.INSTANCE;
    }
}
