package com.calvotro.daysmatter.cosmi;

import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.ui.activity.UserGuideActivity;

/**
 * Holds the activity and text view it was created with, so every invocation acts on those same
 * instances.
 */
public final class UserGuideClickHandler implements oo0o00OO {
    public final UserGuideActivity activity;
    public final TextView textView;

    public UserGuideClickHandler(UserGuideActivity userGuideActivity, TextView textView) {
        this.activity = userGuideActivity;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        UserGuideActivity.Starter starter = UserGuideActivity.starter;
        AppGlobals.handleClick(activity, textView);
        return Cf.OooO00o;
    }
}
