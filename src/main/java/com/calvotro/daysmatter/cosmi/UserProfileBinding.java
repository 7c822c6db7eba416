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
     * Four TextViews arrive in order: nickname, summary, title, username. A swap compiles
     * silently, so bind's order must match. The separator is a plain View, so any view type is
     * accepted for it.
     */
    public UserProfileBinding(LinearLayout linearLayout, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, CSAisContainer cSAisContainer, View view) {
        this.rootLayout = linearLayout;
        this.avatarImage = shapeableImageView;
        this.nicknameText = textView;
        this.summaryText = textView2;
        this.titleText = textView3;
        this.usernameText = textView4;
        this.aisContainer = cSAisContainer;
        this.separator = view;
    }

    /**
     * Seven lookups run in a fixed order: avatar, nickname, summary, title, username,
     * view_ais_topright, separator. i always holds the id being searched, so only the first
     * missing one is reported. For example, if text_title is missing, the message ends with the
     * resource name of text_title. The AIS container here is view_ais_topright, not view_ais. The
     * root must be a LinearLayout, or the cast throws.
     */
    public static UserProfileBinding bind(View view) {
        int i = com.calvotro.clover_cloud.R.id.image_avatar;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindingHelper.findChildViewById(i, view);
        if (shapeableImageView != null) {
            i = com.calvotro.clover_cloud.R.id.text_nickname;
            TextView textView = (TextView) ViewBindingHelper.findChildViewById(i, view);
            if (textView != null) {
                i = com.calvotro.clover_cloud.R.id.text_summary;
                TextView textView2 = (TextView) ViewBindingHelper.findChildViewById(i, view);
                if (textView2 != null) {
                    i = com.calvotro.clover_cloud.R.id.text_title;
                    TextView textView3 = (TextView) ViewBindingHelper.findChildViewById(i, view);
                    if (textView3 != null) {
                        i = com.calvotro.clover_cloud.R.id.text_username;
                        TextView textView4 = (TextView) ViewBindingHelper.findChildViewById(i, view);
                        if (textView4 != null) {
                            i = com.calvotro.clover_cloud.R.id.view_ais_topright;
                            CSAisContainer cSAisContainer = (CSAisContainer) ViewBindingHelper.findChildViewById(i, view);
                            if (cSAisContainer != null) {
                                i = com.calvotro.clover_cloud.R.id.view_separator;
                                View findViewByIdRecursive = ViewBindingHelper.findChildViewById(i, view);
                                if (findViewByIdRecursive != null) {
                                    return new UserProfileBinding((LinearLayout) view, shapeableImageView, textView, textView2, textView3, textView4, cSAisContainer, findViewByIdRecursive);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
