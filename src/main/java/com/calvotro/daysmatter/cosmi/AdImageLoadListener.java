/*
 * Load callback for one ad image: on success the bitmap is shown in the held ImageView, which is
 * then made to open the held url when tapped.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class AdImageLoadListener implements ImageLoader.ImageLoadListener {
    public final ImageView imageView;
    public final String url;
    public final AdListView adListView;

    public AdImageLoadListener(AdListView adListView, ImageView imageView, String url) {
        this.adListView = adListView;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = this.imageView;
        imageView.setImageBitmap(loadedImage);
        // The click listener is set only on success, so an image that fails to load never becomes
        // a link.
        imageView.setOnClickListener(new UrlClickListener(this, this.url));
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view) {
    }
}
