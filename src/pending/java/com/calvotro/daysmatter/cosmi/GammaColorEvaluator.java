package com.calvotro.daysmatter.cosmi;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 */
public final class GammaColorEvaluator implements TypeEvaluator {

    /**
     * Interpolates two packed ARGB colours. RGB is blended after gamma decoding and then
     * re-encoded; alpha is blended linearly. A null start or end value throws when unboxed.
     */
    public static Integer interpolateColor(float fraction, Integer startValue, Integer endValue) {

        int fromColor = startValue;
        float fromA = ((fromColor >> 24) & 0xff) / 255f;
        int toColor = endValue;
        // Each 0–255 channel is scaled to 0–1 and raised to 2.2. For example, 128 becomes about
        // 0.502, which becomes about 0.218.
        float fromR = (float) Math.pow(((fromColor >> 16) & 0xff) / 255f, 2.2);
        float fromG = (float) Math.pow(((fromColor >> 8) & 0xff) / 255f, 2.2);
        float fromB = (float) Math.pow((fromColor & 0xff) / 255f, 2.2);

        float toA = ((toColor >> 24) & 0xff) / 255f;
        float toR = (float) Math.pow(((toColor >> 16) & 0xff) / 255f, 2.2);
        float toG = (float) Math.pow(((toColor >> 8) & 0xff) / 255f, 2.2);
        float toB = (float) Math.pow((toColor & 0xff) / 255f, 2.2);

        // The blending happens on decoded values, so midpoints follow light intensity rather than
        // the raw byte values.
        float a = ColorMath.blend(toA, fromA, fraction, fromA);
        float r = ColorMath.blend(toR, fromR, fraction, fromR);
        float g = ColorMath.blend(toG, fromG, fraction, fromG);
        float b = ColorMath.blend(toB, fromB, fraction, fromB);

        // Raising to 1/2.2 undoes the decode: 0.218 gives about 0.502, which times 255 rounds back
        // to 128.
        r = (float) Math.pow(r, 1 / 2.2);
        g = (float) Math.pow(g, 1 / 2.2);
        b = (float) Math.pow(b, 1 / 2.2);

        r *= 0xff;
        g *= 0xff;
        b *= 0xff;

        // Each channel is rounded and shifted back into ARGB order, alpha in the top byte.
        int resultColor = (Math.round(a * 0xff) << 24)
                | (Math.round(r) << 16)
                | (Math.round(g) << 8)
                | Math.round(b);

        return resultColor;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolateColor(fraction, (Integer) startValue, (Integer) endValue);
    }
}
