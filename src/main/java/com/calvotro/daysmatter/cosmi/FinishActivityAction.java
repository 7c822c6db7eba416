/*
 * Kotlin one-argument function that finishes the held UserGuideActivity when invoked; the argument
 * is cast to View but not otherwise used, and the result is Unit.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.UserGuideActivity;

public final class FinishActivityAction implements Function1 {
    public final UserGuideActivity activity;

    public FinishActivityAction(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
