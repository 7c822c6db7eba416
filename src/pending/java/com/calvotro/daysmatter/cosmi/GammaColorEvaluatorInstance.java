/*
 * Shared stateless `TypeEvaluator` that blends two ARGB colours the same way as
 * `GammaColorEvaluator.interpolateColor`. RGB channels are decoded with exponent 2.2, blended with
 * `ColorMath.blend`, re-encoded and repacked; alpha is blended without gamma.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.TypeEvaluator;

public final class GammaColorEvaluatorInstance implements TypeEvaluator {
    /**
     * The evaluator holds no state, so one shared instance serves every animator.
     */
    public static final GammaColorEvaluatorInstance INSTANCE = new GammaColorEvaluatorInstance();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Integer num = (Integer) startValue;
        int startColor = num.intValue();
        // Alpha is only scaled to 0–1, with no gamma applied.
        float startAlpha = ((num.intValue() >> 24) & 255) / 255.0f;
        // RGB channels are decoded by raising the 0–1 value to 2.2. For example, 255 gives 1.0 and
        // 0 gives 0.0.
        float startRed = (float) Math.pow(((startColor >> 16) & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow(((startColor >> 8) & 255) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow((startColor & 255) / 255.0f, 2.2d);
        int endColor = ((Integer) endValue).intValue();
        float endAlpha = ((endColor >> 24) & 255) / 255.0f;
        float endRed = (float) Math.pow(((endColor >> 16) & 255) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow(((endColor >> 8) & 255) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow((endColor & 255) / 255.0f, 2.2d);
        // Each channel is blended with the end value, start value and fraction, in the same
        // argument order as in `GammaColorEvaluator`.
        float alpha = ColorMath.blend(endAlpha, startAlpha, fraction, startAlpha);
        float red = ColorMath.blend(endRed, startRed, fraction, startRed);
        float green = ColorMath.blend(endGreen, startGreen, fraction, startGreen);
        float blue = ColorMath.blend(endBlue, startBlue, fraction, startBlue);
        // 0.4545… is 1/2.2, so this reverses the decode before scaling back to 0–255.
        float redScaled = ((float) Math.pow(red, 0.45454545454545453d)) * 255.0f;
        float greenScaled = ((float) Math.pow(green, 0.45454545454545453d)) * 255.0f;
        float blueScaled = ((float) Math.pow(blue, 0.45454545454545453d)) * 255.0f;
        // Rounds each channel and packs the result as ARGB, alpha in the top byte, returned boxed
        // as an `Integer`.
        return Integer.valueOf((Math.round(alpha * 255.0f) << 24) | (Math.round(redScaled) << 16) | (Math.round(greenScaled) << 8) | Math.round(blueScaled));
    }
}
