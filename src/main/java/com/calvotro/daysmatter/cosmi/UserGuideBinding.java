/*
 * Holds eleven view references for one screen: two scroll views, a button, a toolbar, a title
 * text, two width-limited panels, a content layout, a footer and two frames. There is no bind
 * method, so callers find the views themselves and pass them to the constructor. The constructor
 * stores each one as given, without null or type checks.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.calvotro.clover_cloud.ui.view.CSMaxWidthLinearLayout;

public final class UserGuideBinding {
    public final NestedScrollView scrollView;
    public final Button button;
    public final LinearLayout contentLayout;
    public final FrameLayout frame;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final CSMaxWidthLinearLayout primaryPanel;
    public final CSMaxWidthLinearLayout secondaryPanel;
    public final LinearLayout footer;
    public final NestedScrollView secondaryScrollView;
    public final FrameLayout overlayFrame;

    /**
     * Arguments are matched by position, and several share a type, such as the two
     * NestedScrollViews, the two CSMaxWidthLinearLayouts, the two FrameLayouts and the two
     * LinearLayouts. Swapping any of them still compiles but fills the wrong field.
     */
    public UserGuideBinding(ConstraintLayout constraintLayout, NestedScrollView nestedScrollView, Button button, LinearLayout linearLayout, FrameLayout frameLayout, TextView textView, Toolbar toolbar, CSMaxWidthLinearLayout primaryPanel, CSMaxWidthLinearLayout secondaryPanel, LinearLayout footer, NestedScrollView secondaryScrollView, FrameLayout overlayFrame) {
        this.scrollView = nestedScrollView;
        this.button = button;
        this.contentLayout = linearLayout;
        this.frame = frameLayout;
        this.titleText = textView;
        this.toolbar = toolbar;
        this.primaryPanel = primaryPanel;
        this.secondaryPanel = secondaryPanel;
        this.footer = footer;
        this.secondaryScrollView = secondaryScrollView;
        this.overlayFrame = overlayFrame;
    }
}
