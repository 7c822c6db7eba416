/*
 * Inflates the cs_payment_loading layout and wraps its root FrameLayout together with four
 * required child views in final fields. inflate looks the children up in a fixed order (icon,
 * progress indicator, content text, title text) and fails if any is absent. The constructor only
 * stores what it is given, so a caller that already holds the views can build the binding without
 * inflating.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.clover_cloud.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingBinding {
    public final TextView contentText;
    public final ImageView imageIcon;
    public final CircularProgressIndicator progressIndicator;
    public final FrameLayout rootLayout;
    public final TextView titleText;

    public LoadingBinding(FrameLayout rootLayout, ImageView imageIcon, CircularProgressIndicator progressIndicator, TextView contentText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.imageIcon = imageIcon;
        this.progressIndicator = progressIndicator;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public static LoadingBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // top element, which is later cast to FrameLayout when the binding is built.
        View inflate = layoutInflater.inflate(R.layout.cs_payment_loading, (ViewGroup) null, false);
        // missingId tracks the id under lookup; the first null result stops the chain and the final
        // exception reports that id's resource name.
        int missingId = R.id.image_icon;
        ImageView imageIcon = (ImageView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
        if (imageIcon != null) {
            missingId = R.id.progress;
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) DurationFormatter.findViewByIdRecursive(missingId, inflate);
            if (progressIndicator != null) {
                missingId = R.id.text_content;
                TextView contentText = (TextView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                if (contentText != null) {
                    missingId = R.id.text_title;
                    TextView titleText = (TextView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                    if (titleText != null) {
                        return new LoadingBinding((FrameLayout) inflate, imageIcon, progressIndicator, contentText, titleText);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, with image_icon and progress
        // found but text_content missing, missingId still holds text_content here, so the message
        // names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
