/*
 * Runnable that sets an image view's height to half its width, and does nothing when the view is
 * null.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class SquareImageRunnable implements Runnable {
    public final ImageView imageView;

    public SquareImageRunnable(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            // Height becomes half of the current width
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = (int) (((double) imageView.getWidth()) * 0.5d);
            imageView.setLayoutParams(layoutParams);
        }
    }
}
