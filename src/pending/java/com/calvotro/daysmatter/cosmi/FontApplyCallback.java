/*
 * Wraps another font callback. When a typeface arrives, fontApplier is first called with the
 * stored context and paint, and then the delegate is told. A failure goes straight to the delegate
 * with its reason code.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontApplyCallback extends CertificateCleaner
{
    public final wd fontApplier;

    public final Context context;

    public final TextPaint paint;

    public final CertificateCleaner delegate;

    public FontApplyCallback(wd fontApplier, Context context, TextPaint paint, CertificateCleaner delegate)
    {
        super(0);
        this.fontApplier = fontApplier;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontRetrievalFailed(int reason)
    {
        this.delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously)
    {
        // Called before the delegate is notified, so the delegate's handler runs only after
        // fontApplier has finished with the context, paint and typeface.
        this.fontApplier.OooO0oO(this.context, this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, fontResolvedSynchronously);
    }
}
