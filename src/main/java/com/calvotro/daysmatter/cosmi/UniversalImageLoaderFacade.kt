package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.widget.ImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.imageaware.ImageAware
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * The app's image loader: Universal Image Loader's shared ImageLoader (initialised by
 * AppApplication) under the names the screens and widgets call it by.
 */
object UniversalImageLoaderFacade {
    @JvmField val instance: UniversalImageLoaderFacade = this

    @JvmStatic fun getInstance(): UniversalImageLoaderFacade = this
    @JvmStatic fun instance(): UniversalImageLoaderFacade = this

    private val core: ImageLoader get() = ImageLoader.getInstance()

    private val defaultOptions: DisplayImageOptions by lazy {
        DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build()
    }

    /** Memory and disk cached, EXIF orientation applied. */
    @JvmStatic fun defaultOptions(): DisplayImageOptions = defaultOptions
    @JvmStatic fun getDefault(): DisplayImageOptions = defaultOptions

    fun displayImage(imageView: ImageView, url: String?) = core.displayImage(url, imageView, defaultOptions)
    fun display(imageView: ImageView, url: String?) = displayImage(imageView, url)
    fun load(imageView: ImageView, url: String?) = displayImage(imageView, url)
    fun loadImage(imageView: ImageView, url: String?) = displayImage(imageView, url)

    fun displayImage(url: String?, target: ImageAware, options: DisplayImageOptions?, listener: ImageLoadingListener?) =
        core.displayImage(url, target, options, listener)

    /** Loads the image at the given size in the background and hands it to the listener. */
    fun displayImage(url: String?, size: ImageSize?, options: DisplayImageOptions?, listener: ImageLoadingListener?) =
        core.loadImage(url, size, options, listener)

    fun loadImage(url: String?, options: DisplayImageOptions?, size: ImageSize?, listener: ImageLoadingListener?) =
        core.loadImage(url, size, options, listener)

    /** Loads the image on the calling thread; null when it can't be loaded. */
    fun loadImage(url: String?, options: DisplayImageOptions?, size: ImageSize?): Bitmap? =
        core.loadImageSync(url, size, options ?: defaultOptions)

    fun load(url: String?, options: DisplayImageOptions?, size: ImageSize?): Bitmap? = loadImage(url, options, size)
    fun loadBitmap(url: String?, options: DisplayImageOptions?, size: ImageSize?): Bitmap? = loadImage(url, options, size)
}
