/*
 * Adapts an AbstractSignUpFragment's onInputFieldClick to a Function1: the argument is cast to
 * View and forwarded, and the result is always null.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewCallbackFunction implements Function1 {
    public final AbstractSignUpFragment owner;

    public ViewCallbackFunction(AbstractSignUpFragment abstractSignUpFragment) {
        this.owner = abstractSignUpFragment;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        this.owner.onInputFieldClick(view);
        return null;
    }
}
