/*
 * Holds the views of a list-row layout found inside an inflated root. bind looks up an icon image
 * and two text views in turn and returns a binding only when all three exist; otherwise it throws
 * with the resource name of the ID that was not found. A second constructor fills the same fields
 * with view stubs and a toolbar binding, which is why the fields are typed as View and Object.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListItemBinding {
    public final View imageIcon;
    public final View textSubTitle;
    public final Object textTitle;
    public final ConstraintLayout rootView;

    public ListItemBinding(ConstraintLayout rootView, ImageView imageIcon, TextView textSubTitle, TextView textTitle) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textSubTitle = textSubTitle;
        this.textTitle = textTitle;
    }

    public static ListItemBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup fails it still names that view.
        int id = com.calvotro.clover_cloud.R.id.ais_image_icon;
        ImageView imageIcon = (ImageView) ViewBindingHelper.findChildViewById(id, view);
        if (imageIcon != null) {
            id = com.calvotro.clover_cloud.R.id.ais_text_sub_title;
            TextView textSubTitle = (TextView) ViewBindingHelper.findChildViewById(id, view);
            if (textSubTitle != null) {
                id = com.calvotro.clover_cloud.R.id.ais_text_title;
                TextView textTitle = (TextView) ViewBindingHelper.findChildViewById(id, view);
                if (textTitle != null) {
                    // The root is cast to ConstraintLayout, so binding a root of any other type
                    // throws ClassCastException.
                    return new ListItemBinding((ConstraintLayout) view, imageIcon, textSubTitle, textTitle);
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
