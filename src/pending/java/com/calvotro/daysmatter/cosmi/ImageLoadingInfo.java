/*
 * Immutable bundle of one image load request: the URI, target, size, memory cache key, display
 * options, listener and lock.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.locks.ReentrantLock;

public final class ImageLoadingInfo {
    public final String memoryCacheKey;
    public final BackgroundItem imageAware;
    public final ImageLoadingListener listener;
    public final DisplayOptions options;
    public final ReentrantLock loadLock;
    public final String uri;
    public final ImageSize targetSize;

    /**
     * The argument order differs from the field order: str2 is the memory cache key and comes
     * after the size. The lock is supplied by the caller, not created here.
     */
    public ImageLoadingInfo(String str, BackgroundItem backgroundItem, ImageSize imageSize, String str2, DisplayOptions displayOptions, ImageLoadingListener imageLoadingListener, ReentrantLock reentrantLock) {
        this.uri = str;
        this.imageAware = backgroundItem;
        this.targetSize = imageSize;
        this.options = displayOptions;
        this.listener = imageLoadingListener;
        this.loadLock = reentrantLock;
        this.memoryCacheKey = str2;
    }
}
