/*
 * Abstract image loader. Callers load a URI into an ImageView, fetch a Bitmap directly, or receive
 * one asynchronously through ImageLoadListener.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    // 静态引用成员变量
    public static ImageLoader instance;

    public abstract void loadImage(ImageView imageView, String uri);

    public abstract Bitmap loadBitmap(String uri);

    public abstract void loadBitmapAsync(String uri, ImageLoadListener listener);

    public interface ImageLoadListener {
        void onLoadingFailed(String imageUri, View view);

        void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
    }
}
