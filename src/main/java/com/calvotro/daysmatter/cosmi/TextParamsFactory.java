/*
 * Static helper that wraps a TextPaint in a new PrecomputedText.Params.Builder, leaving further
 * builder configuration to callers.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextParamsFactory {
    
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
