package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

/**
 * View binding for the in-app notification layout. All nine views are required, so inflate never
 * returns a partly filled binding.
 */
public final class InAppNotificationBinding {
    public final CSAisContainer viewAisRight;
    public final CSAisContainer viewAisTips;
    public final View background;
    public final ConstraintLayout container;
    public final ImageView closeImage;
    public final ImageView imageIcon;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView textTitle;

    public InAppNotificationBinding(ConstraintLayout constraintLayout, View view, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, CSAisContainer cSAisContainer, CSAisContainer cSAisContainer2) {
        this.rootView = constraintLayout;
        this.background = view;
        this.container = constraintLayout2;
        this.closeImage = imageView;
        this.imageIcon = imageView2;
        this.subtitleText = textView;
        this.textTitle = textView2;
        this.viewAisRight = cSAisContainer;
        this.viewAisTips = cSAisContainer2;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InAppNotificationBinding inflate(LayoutInflater layoutInflater) {
        // i always holds the ID about to be looked up, so the error names the first missing view.
        // Set it before each lookup.
        int i = R.id.background;
        // With no parent, the root's XML layout params are not resolved against a container. The
        // caller attaches rootView.
        View inflate = layoutInflater.inflate(R.layout.cs_in_app_notification_view, null, false);
        View findViewById = DurationFormatter.findViewByIdRecursive(R.id.background, inflate);
        if (findViewById != null) {
            i = R.id.container;
            ConstraintLayout constraintLayout = (ConstraintLayout) DurationFormatter.findViewByIdRecursive(R.id.container, inflate);
            if (constraintLayout != null) {
                i = R.id.image_close;
                ImageView imageView = (ImageView) DurationFormatter.findViewByIdRecursive(R.id.image_close, inflate);
                if (imageView != null) {
                    i = R.id.image_icon;
                    ImageView imageView2 = (ImageView) DurationFormatter.findViewByIdRecursive(R.id.image_icon, inflate);
                    if (imageView2 != null) {
                        i = R.id.text_subtitle;
                        TextView textView = (TextView) DurationFormatter.findViewByIdRecursive(R.id.text_subtitle, inflate);
                        if (textView != null) {
                            i = R.id.text_title;
                            TextView textView2 = (TextView) DurationFormatter.findViewByIdRecursive(R.id.text_title, inflate);
                            if (textView2 != null) {
                                i = R.id.view_ais_right;
                                CSAisContainer cSAisContainer = (CSAisContainer) DurationFormatter.findViewByIdRecursive(R.id.view_ais_right, inflate);
                                if (cSAisContainer != null) {
                                    i = R.id.view_ais_tips;
                                    CSAisContainer cSAisContainer2 = (CSAisContainer) DurationFormatter.findViewByIdRecursive(R.id.view_ais_tips, inflate);
                                    if (cSAisContainer2 != null) {
                                        // The cast assumes the layout's root element is a
                                        // ConstraintLayout.
                                        return new InAppNotificationBinding((ConstraintLayout) inflate, findViewById, constraintLayout, imageView, imageView2, textView, textView2, cSAisContainer, cSAisContainer2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message gives the resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
