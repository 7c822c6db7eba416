/*
 * Handles typeface load outcomes for a ListenerAdapter. On success or failure, unless cancelled,
 * it calls apply(false) on the adapter's ActionHandler when that handler matches the typeface.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Typeface;

/**
 * Re-applies the typeface through the listener once loading finishes or fails, unless cancelled.
 */
public final class TypefaceLoadCallback extends CertificateCleaner {
    /**
     * While true, both outcome methods do nothing.
     */
    public boolean cancelled;
    public final Typeface typeface;
    public final TypefaceListener listener;

    public TypefaceLoadCallback(final ListenerAdapter listenerAdapter, final Typeface typeface) {
        super(0);
        this.typeface = typeface;
        this.listener = listenerAdapter;
    }

    @Override
    public final void onRequestFailed(final int reason) {
        if (!cancelled) {
            // The cast cannot fail, because the constructor accepts only a ListenerAdapter and the
            // field is final.
            ListenerAdapter listenerAdapter = (ListenerAdapter) listener;
            ActionHandler textFieldTypefaceHelperImpl = listenerAdapter.source;
            // Compares against the typeface given to the constructor.
            if (textFieldTypefaceHelperImpl.matches(typeface)) {
                textFieldTypefaceHelperImpl.apply(false);
            }
        }
    }

    @Override
    public final void onTypefaceLoaded(final Typeface typeface, final boolean isTypefaceUpdated) {
        if (!cancelled) {
            ListenerAdapter listenerAdapter = (ListenerAdapter) listener;
            ActionHandler textFieldTypefaceHelperImpl = listenerAdapter.source;
            // Here the parameter shadows the field, so the check uses the newly loaded typeface,
            // not the one from the constructor.
            if (textFieldTypefaceHelperImpl.matches(typeface)) {
                textFieldTypefaceHelperImpl.apply(false);
            }
        }
    }

    public interface TypefaceListener {
    }
}
