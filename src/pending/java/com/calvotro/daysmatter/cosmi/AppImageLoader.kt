package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import java.io.File

/**
 * Every request from this instance shares one set of display options, built once in init.
 */
class AppImageLoader : ImageLoader() {
    val displayOptions: DisplayOptions

    init {
        val builder = DisplayOptions.Builder()
        builder.memoryCacheEnabled = true
        builder.cacheEnabled = true
        builder.resizeEnabled = true
        builder.setBitmapConfig(Bitmap.Config.ARGB_8888)
        builder.scaleType = DecodeScaleType.IN_SAMPLE_INT
        displayOptions = DisplayOptions(builder)
    }

    override fun loadImage(imageView: ImageView, url: String) {
        ImageLoaderCore.getInstance().displayImage(url, ImageViewTarget(imageView), displayOptions, null as ImageLoadingListener?)
    }

    /**
     * Decodes synchronously only when the URL is already in the disk cache. Otherwise it returns
     * null at once and starts a background load.
     */
    override fun loadBitmap(imageUrl: String): Bitmap? {
        // Fails fast if the shared loader was never configured, because the disk cache lookup
        // needs its configuration.
        val config = ImageLoaderCore.getInstance().configuration
            ?: throw IllegalStateException("ImageLoader must be init with configuration before using")
        val file: File? = config.diskCache.get(imageUrl)
        return if (file != null) ImageLoaderCore.getInstance().loadImageSync(imageUrl, null, displayOptions) else {
            // Not cached on disk yet: start an asynchronous load and return nothing for now
            ImageLoaderCore.getInstance().loadImage(imageUrl, null, displayOptions, NoOpLoadingListener(5))
            null
        }
    }

    override fun loadBitmapAsync(url: String, listener: ImageLoader.ImageLoadListener?) {
        ImageLoaderCore.getInstance().loadImage(url, null, displayOptions, ForwardingImageListener(listener))
    }

    /**
     * Adapts core callbacks to ImageLoadListener. A null listener turns every callback into a
     * no-op, and the start event is always dropped.
     */
    class ForwardingImageListener(private val listener: ImageLoader.ImageLoadListener?) : ImageLoadingListener {
        override fun onLoadingStarted(imageUri: String) {

        }

        override fun onLoadingFailed(imageUri: String, view: View?, failReason: FailReason?) {
            listener?.onLoadingFailed(imageUri, view)
        }

        /**
         * Cancellation is reported as a failure, so callers only ever see complete or failed.
         */
        override fun onLoadingCancelled(view: View?, imageUri: String) {
            listener?.onLoadingFailed(imageUri, view)
        }

        override fun onLoadingComplete(imageUri: String, view: View?, loadedImage: Bitmap) {
            listener?.onLoadingComplete(imageUri, view, loadedImage)
        }
    }

    /**
     * Ignores completion; loadBitmap uses it for its fire-and-forget background load.
     */
    class NoOpLoadingListener(id: Int) : ViewHelper2(id) {
        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {}
    }
}
