/*
 * Binds one ad image slot to an asynchronous bitmap load. On success the slot is shown with the
 * bitmap and made clickable toward the ad's scheme and URL; on failure the slot is collapsed.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class AdImageListener implements ImageLoader.ImageLoadListener {
    public final AdListView adListView;

    public final ImageView imageView;

    public final String schemes;

    public final String url;

    public AdImageListener(AdListView adListView, ImageView imageView, String schemes, String url) {
        this.adListView = adListView;
        this.imageView = imageView;
        this.schemes = schemes;
        this.url = url;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(loadedImage);
        imageView.setOnClickListener(new AdImageClickListener(this, schemes, url));
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view) {
        // GONE rather than INVISIBLE, so a failed image takes no space in the ad list.
        imageView.setVisibility(View.GONE);
    }

}
