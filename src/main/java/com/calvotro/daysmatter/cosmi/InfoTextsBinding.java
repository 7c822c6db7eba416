/*
 * Holds a FrameLayout root and four TextViews in final fields that the constructor sets once;
 * nothing is inflated or looked up here.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class InfoTextsBinding {
    public final FrameLayout rootLayout;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;

    /**
     * The first TextView argument becomes textOne, and the rest map by their names.
     */
    public InfoTextsBinding(FrameLayout frameLayout, TextView textView, TextView textTwo, TextView textThree, TextView textFour) {
        this.rootLayout = frameLayout;
        this.textOne = textView;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }
}
