/*
 * Image load callback that shows a loaded cover bitmap in one ImageView. It fades the bitmap in
 * over 300 ms on a decelerating curve and draws it with 2 dp rounded corners. NewsPagerAdapter
 * creates one for each page cover.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class CoverLoadListener implements ImageLoader.ImageLoadListener {
    public final ImageView imageView;

    public CoverLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override // com.calvotro.daysmatter.cosmi.ImageLoader.ImageLoadListener
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The fade runs from fully transparent to opaque. It starts in the same call that sets the
        // drawable, so the new image is what appears.
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300L);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        this.imageView.startAnimation(alphaAnimation);
        this.imageView.setImageDrawable(new ElementViewBuilder.RoundedBitmapDrawable(loadedImage, DensityUtil.dpToPx(2.0f)));
    }

    /**
     * A failed load leaves the view unchanged. NewsPagerAdapter clears the drawable before it
     * loads, so on failure that cover stays empty.
     */
    @Override // com.calvotro.daysmatter.cosmi.ImageLoader.ImageLoadListener
    public final void onLoadingFailed(String imageUri, View view) {
    }
}
