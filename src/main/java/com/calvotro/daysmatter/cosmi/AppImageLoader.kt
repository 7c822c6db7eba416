/*
 * Adapts the shared Universal Image Loader singleton to the app's ImageLoader contract, with one
 * set of display options built once when the object initialises. Every method goes through
 * ImageLoaderCore.getInstance() with displayOptions, so memory and disk caching, EXIF orientation
 * and subsampled decoding apply the same way to each request. loadBitmap hands back a bitmap right
 * away only for URLs already in the disk cache; otherwise it starts a background fetch so a later
 * call can hit the cache. Asynchronous callers get their results through ForwardingImageListener.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import java.io.File
import com.nostra13.universalimageloader.core.ImageLoader as ImageLoaderCore

object AppImageLoader : ImageLoader() {
    val displayOptions: DisplayImageOptions

    init {
        val builder = DisplayImageOptions.Builder()
        builder.cacheInMemory(true)
        builder.cacheOnDisk(true)
        builder.considerExifParams(true)
        builder.bitmapConfig(Bitmap.Config.ARGB_8888)
        // Decoding subsamples by a whole-number factor, so large images are not decoded at full
        // resolution.
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        displayOptions = builder.build()
    }

    override fun loadImage(imageView: ImageView, url: String) {
        // With no listener, the library binds the result to the view itself and reports nothing
        // back.
        ImageLoaderCore.getInstance().displayImage(url, ImageViewAware(imageView), displayOptions, null as ImageLoadingListener?)
    }

    override fun loadBitmap(imageUrl: String): Bitmap? {
        // Fails fast if the shared loader was never configured: getDiskCache checks the
        // configuration first.
        val file: File? = ImageLoaderCore.getInstance().diskCache.get(imageUrl)
        // loadImageSync blocks the calling thread until decoding finishes, but the disk hit means
        // no network fetch.
        return if (file != null) ImageLoaderCore.getInstance().loadImageSync(imageUrl, displayOptions) else {
            // Not cached on disk yet: start an asynchronous load and return nothing for now
            ImageLoaderCore.getInstance().loadImage(imageUrl, displayOptions, NoOpLoadingListener(5))
            null
        }
    }

    override fun loadBitmapAsync(url: String, listener: ImageLoader.ImageLoadListener?) {
        ImageLoaderCore.getInstance().loadImage(url, displayOptions, ForwardingImageListener(listener))
    }

    /**
     * A null listener silently drops every callback. Cancellation is reported as a failure, so
     * callers only ever see success or failure.
     */
    class ForwardingImageListener(private val listener: ImageLoader.ImageLoadListener?) : ImageLoadingListener {
        override fun onLoadingStarted(imageUri: String?, view: View?) {

        }

        override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
            listener?.onLoadingFailed(imageUri, view)
        }

        override fun onLoadingCancelled(imageUri: String?, view: View?) {
            listener?.onLoadingFailed(imageUri, view)
        }

        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
            listener?.onLoadingComplete(imageUri, view, loadedImage)
        }
    }

    /**
     * Used only to warm the cache, so the loaded bitmap is discarded.
     */
    class NoOpLoadingListener(id: Int) : SimpleImageLoadingListener() {
        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {}
    }
}
