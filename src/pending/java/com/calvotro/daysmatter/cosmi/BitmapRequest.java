/*
 * Immutable description of one image load. It keeps the URL, cache key, size transformer, target
 * and fetcher passed in, plus the callback, tag and memory-cache flag read from DisplayOptions.
 * Decode settings are copied into a new BitmapFactory.Options, so writes to this request's options
 * leave options.decodeOptions untouched.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.BitmapFactory;

public final class BitmapRequest {
    public final ImageFetcher fetcher;
    public final String key;

    public final ImageTarget target;
    public final ImageLoadCallback callback;
    public final BitmapFactory.Options options;
    public final boolean allowMemory;

    // requesting image url
    public final String url;

    public final Object tag;

    public final ImageSize transformer;

    /**
     * A null DisplayOptions or null decodeOptions throws NullPointerException partway through
     * construction.
     */
    public BitmapRequest(String url, String key, ImageSize transformer, ImageTarget target, ImageFetcher fetcher, DisplayOptions options) {

        this.url = url;
        this.key = key;
        this.transformer = transformer;
        this.callback = options.callback;
        this.target = target;
        this.fetcher = fetcher;
        this.tag = options.tag;
        this.allowMemory = options.isMemoryCacheEnabled;
        this.options = new BitmapFactory.Options();
        this.options.inDensity = options.decodeOptions.inDensity;
        this.options.inDither = options.decodeOptions.inDither;
        this.options.inInputShareable = options.decodeOptions.inInputShareable;
        this.options.inJustDecodeBounds = options.decodeOptions.inJustDecodeBounds;
        this.options.inPreferredConfig = options.decodeOptions.inPreferredConfig;
        this.options.inPurgeable = options.decodeOptions.inPurgeable;
        this.options.inSampleSize = options.decodeOptions.inSampleSize;
        this.options.inScaled = options.decodeOptions.inScaled;
        this.options.inScreenDensity = options.decodeOptions.inScreenDensity;
        this.options.inTargetDensity = options.decodeOptions.inTargetDensity;
        // inTempStorage and inBitmap are references, so the buffer and reusable bitmap stay shared
        // with the source options. Any Options field not assigned here keeps its default.
        this.options.inTempStorage = options.decodeOptions.inTempStorage;
        this.options.inPreferQualityOverSpeed = options.decodeOptions.inPreferQualityOverSpeed;
        this.options.inBitmap = options.decodeOptions.inBitmap;
        this.options.inMutable = options.decodeOptions.inMutable;
    }
}
