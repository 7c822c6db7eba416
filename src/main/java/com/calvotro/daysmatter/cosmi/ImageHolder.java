/*
 * Immutable pair of a FrameLayout and an ImageView, both required and fixed at construction, so
 * callers can reach them directly.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImageHolder {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView imageView;
    public ImageHolder(@NonNull FrameLayout frame, @NonNull ImageView imageView) {
        this.frame = frame;
        this.imageView = imageView;
    }
}
