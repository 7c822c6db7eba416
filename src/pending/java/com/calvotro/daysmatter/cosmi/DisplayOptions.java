/*
 * Image display settings with final fields, assembled through a mutable Builder. Callers set
 * fields on a Builder, or copy an existing DisplayOptions into it with copyFrom, then pass the
 * Builder to the constructor. The constructor copies every field across. Drawables, the displayer,
 * the handler and the BitmapFactory.Options object are shared by reference between builder and
 * options, not duplicated.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DisplayOptions {
    public final Drawable emptyDrawable;
    public final Drawable errorDrawable;
    public final int errorResId;
    public final BitmapFactory.Options decodeOptions;
    public final BitmapDisplayer displayer;
    public final Handler handler;
    public final boolean isCacheEnabled;
    public final boolean isFadeIn;
    public final boolean isMemoryCacheEnabled;
    public final boolean isResizeEnabled;
    public final boolean isRetryEnabled;
    public final int maxSize;
    public final Drawable placeholder;
    public final int placeholderResId;
    public final DecodeMode scaleType;
    public final Object tag;

    public final int drawableResId;

    public static final class Builder {
        public int errorResId;
        public int placeholderResId;
        public int drawableResId;
        public boolean isResizeEnabled;
        public boolean isCacheEnabled;
        public boolean isMemoryCacheEnabled;
        public Drawable errorDrawable;
        public Drawable emptyDrawable;
        public boolean isFadeIn;
        /**
         * Defaults to IN_SAMPLE_POWER_OF_2. The constructor body leaves it alone, and only
         * copyFrom or a direct assignment changes it.
         */
        public DecodeMode scaleType = DecodeMode.IN_SAMPLE_POWER_OF_2;
        public BitmapFactory.Options decodeOptions;
        public int maxSize;
        public Object tag;
        public BitmapDisplayer displayer;
        public Handler handler;
        public Drawable placeholder;
        public boolean isRetryEnabled;

        /**
         * Turns every flag off, sets resource ids and maxSize to 0, and nulls the drawables, tag
         * and handler. Each new builder gets its own BitmapFactory.Options and a
         * DefaultBitmapDisplayer, so an untouched builder never yields a null decodeOptions or
         * displayer.
         */
        public Builder() {
            drawableResId = 0;
            placeholderResId = 0;
            errorResId = 0;
            placeholder = null;
            errorDrawable = null;
            emptyDrawable = null;
            isFadeIn = false;
            isResizeEnabled = false;
            isCacheEnabled = false;
            decodeOptions = new BitmapFactory.Options();
            maxSize = 0;
            isMemoryCacheEnabled = false;
            tag = null;
            displayer = new DefaultBitmapDisplayer();
            handler = null;
            isRetryEnabled = false;
        }

        /**
         * Rejects null with IllegalArgumentException before touching anything. Otherwise it writes
         * into the decode options object that a built DisplayOptions will hold.
         */
        public final void setBitmapConfig(Bitmap.Config config) {
            if (config == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            decodeOptions.inPreferredConfig = config;
        }

        /**
         * Overwrites every builder field from an existing DisplayOptions. Because decodeOptions is
         * taken by reference, a later setBitmapConfig on this builder also changes the source
         * options' decode config.
         */
        public final void copyFrom(DisplayOptions options) {
            drawableResId = options.drawableResId;
            placeholderResId = options.placeholderResId;
            errorResId = options.errorResId;
            placeholder = options.placeholder;
            errorDrawable = options.errorDrawable;
            emptyDrawable = options.emptyDrawable;
            isFadeIn = options.isFadeIn;
            isResizeEnabled = options.isResizeEnabled;
            isCacheEnabled = options.isCacheEnabled;
            scaleType = options.scaleType;
            decodeOptions = options.decodeOptions;
            maxSize = options.maxSize;
            isMemoryCacheEnabled = options.isMemoryCacheEnabled;
            tag = options.tag;
            displayer = options.displayer;
            handler = options.handler;
            isRetryEnabled = options.isRetryEnabled;
        }
    }

    /**
     * Field-for-field copy. Reassigning builder fields afterwards does not affect this instance,
     * but mutating the shared decodeOptions does.
     */
    public DisplayOptions(Builder builder) {
        drawableResId = builder.drawableResId;
        placeholderResId = builder.placeholderResId;
        errorResId = builder.errorResId;
        placeholder = builder.placeholder;
        errorDrawable = builder.errorDrawable;
        emptyDrawable = builder.emptyDrawable;
        isFadeIn = builder.isFadeIn;
        isResizeEnabled = builder.isResizeEnabled;
        isCacheEnabled = builder.isCacheEnabled;
        scaleType = builder.scaleType;
        decodeOptions = builder.decodeOptions;
        maxSize = builder.maxSize;
        isMemoryCacheEnabled = builder.isMemoryCacheEnabled;
        tag = builder.tag;
        displayer = builder.displayer;
        handler = builder.handler;
        isRetryEnabled = builder.isRetryEnabled;
    }
}
