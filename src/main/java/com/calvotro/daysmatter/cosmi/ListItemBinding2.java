/*
 * Holds a list item's root LinearLayout, its title and subtitle text views and a
 * DrawableCenterButton, all set once by the constructor.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.ui.views.DrawableCenterButton;

public final class ListItemBinding2 {
    public final DrawableCenterButton actionButton;
    public final LinearLayout rootLayout;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The button is the third argument and the subtitle the fourth, which differs from the field
     * order.
     */
    public ListItemBinding2(LinearLayout linearLayout, TextView textView, DrawableCenterButton drawableCenterButton, TextView subtitleView) {
        this.rootLayout = linearLayout;
        this.titleView = textView;
        this.actionButton = drawableCenterButton;
        this.subtitleView = subtitleView;
    }
}
