package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.view.View
import com.calvotro.daysmatter.cosmi.ui.fragment.EditBackgroundFragment
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

/**
 * The background editor's image-loading listener: the loaded picture becomes the fragment's
 * backgroundBitmap (the source the blur works from) and, once the view is laid out, its zoom levels
 * are set (BackgroundLayoutRunnable → onBitmapLoaded).
 */
class FontCallback(private val fragment: EditBackgroundFragment) : SimpleImageLoadingListener() {
    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        if (view == null || loadedImage == null) return
        fragment.backgroundBitmap = loadedImage
        view.post(BackgroundLayoutRunnable(loadedImage, view, fragment))
    }
}
