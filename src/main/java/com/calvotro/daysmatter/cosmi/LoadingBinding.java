package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.clover_cloud.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Typed holder for the views of cs_payment_loading; fields are set once in the constructor.
 */
public final class LoadingBinding {
    public final TextView contentText;
    public final ImageView imageIcon;
    public final CircularProgressIndicator progressIndicator;
    public final FrameLayout rootLayout;
    public final TextView titleText;

    public LoadingBinding(FrameLayout frameLayout, ImageView imageView, CircularProgressIndicator circularProgressIndicator, TextView textView, TextView textView2) {
        this.rootLayout = frameLayout;
        this.imageIcon = imageView;
        this.progressIndicator = circularProgressIndicator;
        this.contentText = textView;
        this.titleText = textView2;
    }

    /**
     * Inflates without a parent and without attaching; the root must be a FrameLayout or the cast
     * in the return throws.
     */
    public static LoadingBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.cs_payment_loading, (ViewGroup) null, false);
        // i2 tracks the id under lookup; the first null result stops the chain and the final
        // exception reports that id's resource name.
        int i2 = R.id.image_icon;
        ImageView imageView = (ImageView) DurationFormatter.findViewByIdRecursive(i2, inflate);
        if (imageView != null) {
            i2 = R.id.progress;
            CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) DurationFormatter.findViewByIdRecursive(i2, inflate);
            if (circularProgressIndicator != null) {
                i2 = R.id.text_content;
                TextView textView = (TextView) DurationFormatter.findViewByIdRecursive(i2, inflate);
                if (textView != null) {
                    i2 = R.id.text_title;
                    TextView textView2 = (TextView) DurationFormatter.findViewByIdRecursive(i2, inflate);
                    if (textView2 != null) {
                        return new LoadingBinding((FrameLayout) inflate, imageView, circularProgressIndicator, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
