package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Fields are typed View and Object because the two constructors fill them with different kinds of
 * views and bindings.
 */
public final class ListItemBinding {
    public final View imageIcon;
    public final View textSubTitle;
    public final Object textTitle;
    public final ConstraintLayout rootView;

    public ListItemBinding(ConstraintLayout maxWidthConstraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = maxWidthConstraintLayout;
        this.imageIcon = imageView;
        this.textSubTitle = textView;
        this.textTitle = textView2;
    }

    /**
     * Looks up the icon, subtitle and title in that order. The first one missing stops the lookup
     * with a NullPointerException that names its resource. The root must be a ConstraintLayout, or
     * the cast throws.
     */
    public static ListItemBinding bind(View view) {
        int id = com.calvotro.clover_cloud.R.id.ais_image_icon;
        ImageView imageView = (ImageView) ViewBindingHelper.findChildViewById(id, view);
        if (imageView != null) {
            id = com.calvotro.clover_cloud.R.id.ais_text_sub_title;
            TextView textView = (TextView) ViewBindingHelper.findChildViewById(id, view);
            if (textView != null) {
                id = com.calvotro.clover_cloud.R.id.ais_text_title;
                TextView textView2 = (TextView) ViewBindingHelper.findChildViewById(id, view);
                if (textView2 != null) {
                    return new ListItemBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        // id holds the first view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ListItemBinding(ConstraintLayout constraintLayout, ViewStub aisImageIcon, ViewStub aisTextSubTitle, ToolbarBinding toolbar, ConstraintLayout aisNoTaskRoot) {
        this.imageIcon = aisImageIcon;
        this.textSubTitle = aisTextSubTitle;
        this.textTitle = toolbar;
        this.rootView = aisNoTaskRoot;
    }
}
