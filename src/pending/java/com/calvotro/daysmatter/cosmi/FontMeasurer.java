/*
 * Measures a string's width with a TextPaint styled by a TextAppearance, and caches the width
 * until a dirty flag is set again. setFont applies the appearance to the paint and sets the flag.
 * The font-load callback sets it too and then notifies the StateCallback. That callback is held
 * only through a WeakReference, so every use checks it for null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class FontMeasurer {
    public float cachedWidth;
    public boolean dirty = true;
    public TextAppearance font;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public WeakReference<StateCallback> callbackRef = new WeakReference<>(null);

    public final FontLoadCallback fontCallback = new FontLoadCallback(0) {
        @Override
        public final void onFontRetrievalFailed(int i) {
            FontMeasurer.this.dirty = true;
            StateCallback stateCallback = FontMeasurer.this.callbackRef.get();
            if (stateCallback != null) {
                stateCallback.onChanged();
            }
        }

        @Override
        public final void onFontRetrieved(Typeface typeface, boolean z) {
            // Only a retrieval reported with z false invalidates the width; with z true the cache
            // is kept.
            if (!z) {
                FontMeasurer.this.dirty = true;
                StateCallback stateCallback = FontMeasurer.this.callbackRef.get();
                if (stateCallback != null) {
                    stateCallback.onChanged();
                }
            }
        }
    };

    public FontMeasurer(StateCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * While the flag is clear, the cached width is returned for any string passed in; only setFont
     * or the font callback clears the cache. A null string measures as 0.
     */
    public final float measureWidth(String str) {
        if (!dirty) {
            return cachedWidth;
        }
        this.cachedWidth = str == null ? 0.0f : paint.measureText(str, 0, str.length());
        dirty = false;
        return cachedWidth;
    }

    public final void setFont(TextAppearance font, Context context) {
        // Passing the same appearance again does nothing; passing null keeps the current paint
        // styling and cache but still notifies the callback.
        if (this.font != font) {
            this.font = font;
            if (font != null) {
                TextPaint paint = this.paint;
                FontLoadCallback loadCallback = fontCallback;
                font.updateMeasureState(context, paint, loadCallback);
                StateCallback stateCallback = callbackRef.get();
                if (stateCallback != null) {
                    // The callback's drawable state is copied onto the paint between the measure
                    // and draw updates, so the draw update sees it.
                    paint.drawableState = stateCallback.getState();
                }
                font.updateDrawState(context, paint, loadCallback);
                dirty = true;
            }
            StateCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onChanged();
                callback.onStateChange(callback.getState());
            }
        }
    }

    public interface StateCallback {
        void onChanged();

        int[] getState();

        boolean onStateChange(int[] state);
    }
}
