/*
 * Kotlin one-argument callback that binds a UserGuideActivity to a TextView. invoke ignores its
 * argument, passes both stored objects to AppGlobals.handleClick, and returns Unit.INSTANCE as
 * Kotlin requires of a function with no result.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.ui.activity.UserGuideActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserGuideClickHandler implements Function1<Object, Object> {
    public final UserGuideActivity activity;
    public final TextView textView;

    public UserGuideClickHandler(UserGuideActivity userGuideActivity, TextView textView) {
        this.activity = userGuideActivity;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        UserGuideActivity.Starter starter = UserGuideActivity.Starter;
        AppGlobals.handleClick(activity, textView);
        return Unit.INSTANCE;
    }
}
