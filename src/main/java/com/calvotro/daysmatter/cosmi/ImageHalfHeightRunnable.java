/*
 * Runnable that sets an image view's height to half its current width, skipping a null view.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImageHalfHeightRunnable implements Runnable {
    public final ImageView imageView;

    public ImageHalfHeightRunnable(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        ImageView imageView = this.imageView;
        if (imageView == null) {
            return;
        }
        // The cast needs the view's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // A width of 721 px gives 360.5, truncated to 360.
        layoutParams.height = (int) (((double) imageView.getWidth()) * 0.5d);
        imageView.setLayoutParams(layoutParams);
    }
}
