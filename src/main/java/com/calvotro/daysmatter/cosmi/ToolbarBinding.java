/*
 * Holds a toolbar together with its back and share image views and its title text, all set once by
 * the constructor.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarBinding {
    public final ImageView backButton;
    public final ImageView shareButton;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;

    /**
     * Of the two ImageView arguments, the first becomes backButton and the second becomes
     * shareButton.
     */
    public ToolbarBinding(Toolbar toolbar, ImageView imageView, ImageView shareButton, AppCompatTextView appCompatTextView) {
        this.toolbar = toolbar;
        this.backButton = imageView;
        this.shareButton = shareButton;
        this.titleText = appCompatTextView;
    }
}
