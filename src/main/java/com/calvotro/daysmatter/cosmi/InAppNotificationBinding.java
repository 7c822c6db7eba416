/*
 * Inflates the in-app notification layout and keeps typed references to its root and eight child
 * views. inflate looks each child up by ID through DurationFormatter.findViewByIdRecursive in a
 * fixed order, stops at the first one that comes back null and throws, and otherwise passes every
 * found view to the constructor. The constructor only stores them, and getRoot hands back the root
 * for the caller to attach.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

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

    /**
     * Keeps the references as given, with no null checks; inflate calls it only after every lookup
     * has found a view.
     */
    public InAppNotificationBinding(ConstraintLayout rootView, View background, ConstraintLayout container, ImageView closeImage, ImageView imageIcon, TextView subtitleText, TextView textTitle, CSAisContainer viewAisRight, CSAisContainer viewAisTips) {
        this.rootView = rootView;
        this.background = background;
        this.container = container;
        this.closeImage = closeImage;
        this.imageIcon = imageIcon;
        this.subtitleText = subtitleText;
        this.textTitle = textTitle;
        this.viewAisRight = viewAisRight;
        this.viewAisTips = viewAisTips;
    }

    /**
     * Returns the inflated root, which inflate leaves unattached to any parent.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InAppNotificationBinding inflate(LayoutInflater layoutInflater) {
        // missingId always holds the ID about to be looked up, so the error names the first missing
        // view. Set it before each lookup.
        int missingId = R.id.background;
        // With a null parent and attachToRoot false the view stays detached; the root is later
        // cast to ConstraintLayout, so the layout must have one at its top.
        View inflate = layoutInflater.inflate(R.layout.cs_in_app_notification_view, null, false);
        View background = DurationFormatter.findViewByIdRecursive(R.id.background, inflate);
        if (background != null) {
            missingId = R.id.container;
            // Each cast assumes the view found under that ID has the named class; a view of
            // another type throws ClassCastException rather than the missing-view error.
            ConstraintLayout container = (ConstraintLayout) DurationFormatter.findViewByIdRecursive(R.id.container, inflate);
            if (container != null) {
                missingId = R.id.image_close;
                ImageView closeImage = (ImageView) DurationFormatter.findViewByIdRecursive(R.id.image_close, inflate);
                if (closeImage != null) {
                    // Example: with image_close present but image_icon absent, missingId ends as
                    // R.id.image_icon, so the exception names that resource.
                    missingId = R.id.image_icon;
                    ImageView imageIcon = (ImageView) DurationFormatter.findViewByIdRecursive(R.id.image_icon, inflate);
                    if (imageIcon != null) {
                        missingId = R.id.text_subtitle;
                        TextView subtitleText = (TextView) DurationFormatter.findViewByIdRecursive(R.id.text_subtitle, inflate);
                        if (subtitleText != null) {
                            missingId = R.id.text_title;
                            TextView textTitle = (TextView) DurationFormatter.findViewByIdRecursive(R.id.text_title, inflate);
                            if (textTitle != null) {
                                missingId = R.id.view_ais_right;
                                CSAisContainer viewAisRight = (CSAisContainer) DurationFormatter.findViewByIdRecursive(R.id.view_ais_right, inflate);
                                if (viewAisRight != null) {
                                    missingId = R.id.view_ais_tips;
                                    CSAisContainer viewAisTips = (CSAisContainer) DurationFormatter.findViewByIdRecursive(R.id.view_ais_tips, inflate);
                                    if (viewAisTips != null) {
                                        // All eight children were found; the inflated view itself
                                        // becomes rootView.
                                        return new InAppNotificationBinding((ConstraintLayout) inflate, background, container, closeImage, imageIcon, subtitleText, textTitle, viewAisRight, viewAisTips);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message gives the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
