/*
 * Runs one deferred callback chosen by kind. Kind 0 gives a loaded Typeface to the inner callback
 * of a TypefaceLoader.LoadCallback, and every other kind resumes a PickerCallback with a
 * CategoryItemHolder and Unit.INSTANCE. Target and payload must match the kind, or the casts
 * throw.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;

import android.graphics.Typeface;

/**
 * Runnable carrying one of two deferred callbacks, selected by {@link #kind}.
 */
public final class ResultDispatcher implements Runnable {

    public final Object target;

    public final Object payload;

    public final int kind;

    public ResultDispatcher(final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Hand the loaded typeface to the wrapped callback, if any.
                final TypefaceLoader.LoadCallback callback = (TypefaceLoader.LoadCallback) target;
                FontResources.TypefaceCallback requestCallback = callback.callback;
                // A LoadCallback without an inner callback drops the typeface without notice.
                if (requestCallback != null) {
                    requestCallback.onTypefaceReady((Typeface) payload);
                }
            }
            break;

            case 1:
            // Kind 1 and unknown kinds both land here.
            default: {
                CategoryItemHolder bo = (CategoryItemHolder) payload;
                Unit unit = Unit.INSTANCE;
                PickerCallback bVar = (PickerCallback) target;
                bVar.completeResume(bo, unit);
            }
            break;
        }
    }
}
