/*
 * Finds seven child views of a profile row under a LinearLayout root and keeps them, with the
 * root, in one immutable object. The children are an avatar image, nickname, summary, title and
 * username texts, a top-right AIS container and a separator. bind does the lookups and fails on
 * the first missing id, while the constructor stores whatever it is given. Callers read the views
 * through the public final fields.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;
import com.google.android.material.imageview.ShapeableImageView;

public final class UserProfileBinding {
    public final ShapeableImageView avatarImage;
    public final CSAisContainer aisContainer;
    public final TextView nicknameText;
    public final LinearLayout rootLayout;
    public final View separator;
    public final TextView summaryText;
    public final TextView titleText;
    public final TextView usernameText;

    /**
     * Argument order differs from field order: the AIS container and separator come last. Four of
     * the earlier arguments are TextViews, so swapping them compiles but binds the wrong text.
     */
    public UserProfileBinding(LinearLayout rootLayout, ShapeableImageView avatarImage, TextView nicknameText, TextView summaryText, TextView titleText, TextView usernameText, CSAisContainer aisContainer, View separator) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.summaryText = summaryText;
        this.titleText = titleText;
        this.usernameText = usernameText;
        this.aisContainer = aisContainer;
        this.separator = separator;
    }

    /**
     * Seven lookups run in a fixed order: avatar, nickname, summary, title, username,
     * view_ais_topright, separator. missingId always holds the id being searched, so only the first
     * missing one is reported. For example, if text_title is missing, the message ends with the
     * resource name of text_title. The AIS container here is view_ais_topright, not view_ais. The
     * root must be a LinearLayout, or the cast throws.
     */
    public static UserProfileBinding bind(View view) {
        int missingId = com.calvotro.clover_cloud.R.id.image_avatar;
        // Lookups go through ViewBindingHelper.findChildViewById, while TitleAisBinding and
        // ViewAisBinding use DurationFormatter.findViewByIdRecursive. A found view of the wrong
        // type throws ClassCastException at its cast rather than the NullPointerException below.
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindingHelper.findChildViewById(missingId, view);
        if (avatarImage != null) {
            missingId = com.calvotro.clover_cloud.R.id.text_nickname;
            TextView nicknameText = (TextView) ViewBindingHelper.findChildViewById(missingId, view);
            if (nicknameText != null) {
                missingId = com.calvotro.clover_cloud.R.id.text_summary;
                TextView summaryText = (TextView) ViewBindingHelper.findChildViewById(missingId, view);
                if (summaryText != null) {
                    missingId = com.calvotro.clover_cloud.R.id.text_title;
                    TextView titleText = (TextView) ViewBindingHelper.findChildViewById(missingId, view);
                    if (titleText != null) {
                        missingId = com.calvotro.clover_cloud.R.id.text_username;
                        TextView usernameText = (TextView) ViewBindingHelper.findChildViewById(missingId, view);
                        if (usernameText != null) {
                            missingId = com.calvotro.clover_cloud.R.id.view_ais_topright;
                            CSAisContainer aisContainer = (CSAisContainer) ViewBindingHelper.findChildViewById(missingId, view);
                            if (aisContainer != null) {
                                missingId = com.calvotro.clover_cloud.R.id.view_separator;
                                // The separator is kept as a plain View with no cast, so a view of
                                // any type that carries this id passes.
                                View separator = ViewBindingHelper.findChildViewById(missingId, view);
                                if (separator != null) {
                                    return new UserProfileBinding((LinearLayout) view, avatarImage, nicknameText, summaryText, titleText, usernameText, aisContainer, separator);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the stored id into a
        // package:id/name string, and the NullPointerException carries that string to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
