/*
 * Converts colors between ARGB and CAM16 appearance values. fromArgb runs the forward model on the
 * red, green and blue channels under ViewingConditions.DEFAULT. fromJch builds the same six values
 * from given J, C and h, and toInt runs the inverse model under whatever conditions it receives. A
 * color from either factory is converted back under the same conditions only when toInt is given
 * ViewingConditions.DEFAULT.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Color;

/**
 * CAM16 color appearance coordinates: hue, chroma, lightness (J), the UCS lightness J* and the
 * a*, b* components.
 */
public final class CamColor {
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float brightness;
    public final float redGreen;
    public final float blueYellow;

    public CamColor(final float hue, final float chroma, final float lightness, final float brightness, final float redGreen, final float blueYellow) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.redGreen = redGreen;
        this.blueYellow = blueYellow;
    }

    /**
     * Create a CAM color from an ARGB color under the default viewing conditions.
     *
     * @param argb A color represented in ARGB.
     * @return A CAM representation of the color.
     */
    public static CamColor fromArgb(final int argb) {
        final ViewingConditions vc = ViewingConditions.DEFAULT;
        // Alpha is dropped. Each 8-bit channel passes through argbToLuminance, then through two
        // 3x3 products: LINEAR_RGB_TO_XYZ into i2, i4, i6, and HPE_MATRIX into red, green, blue.
        float redT = ColorConversions.argbToLuminance(Color.red(argb));
        float greenT = ColorConversions.argbToLuminance(Color.green(argb));
        float blueT = ColorConversions.argbToLuminance(Color.blue(argb));

        float[][] atts = ColorConversions.LINEAR_RGB_TO_XYZ;
        float[] zs = atts[0];
        float d = zs[0] * redT;
        float i = zs[1] * greenT + d;
        float i2 = zs[2] * blueT + i;
        float[] is = atts[1];
        float d2 = is[0] * redT;
        float i3 = is[1] * greenT + d2;
        float i4 = is[2] * blueT + i3;
        float[] is2 = atts[2];
        float d3 = redT * is2[0];
        float i5 = greenT * is2[1] + d3;
        float i6 = blueT * is2[2] + i5;

        float[][] maf = ColorConversions.HPE_MATRIX;
        float[] ais = maf[0];
        float dx = ais[0] * i2;
        float ix = ais[1] * i4 + dx;
        float red = ais[2] * i6 + ix;
        float[] ais2 = maf[1];
        float dy = ais2[0] * i2;
        float iy = ais2[1] * i4 + dy;
        float green = ais2[2] * i6 + iy;
        float[] ais3 = maf[2];
        float dz = i2 * ais3[0];
        float iz = i4 * ais3[1] + dz;
        float blue = i6 * ais3[2] + iz;

        // Each response is scaled by the white-point factor; dy is reused to hold the scaled blue
        // value read below.
        float[] whitePoint = vc.rgbWhitePoint;
        red *= whitePoint[0];
        green *= whitePoint[1];
        dy = blue * whitePoint[2];

        // Post-adaptation compression: each response is scaled by FL, raised to 0.42 and mapped
        // through 400x/(x + 27.13) with its sign kept, so every output lies strictly between -400
        // and 400.
        float r = (float) Math.pow((vc.fl * Math.abs(red)) / 100.0, 0.42);
        float g = (float) Math.pow((vc.fl * Math.abs(green)) / 100.0, 0.42);
        float da2 = (float) Math.pow((vc.fl * Math.abs(dy)) / 100.0, 0.42);
        float red2 = (400.0f * Math.signum(red) * r) / (r + 27.13f);
        float green2 = (400.0f * Math.signum(green) * g) / (g + 27.13f);
        float blue2 = (400.0f * Math.signum(dy) * da2) / (da2 + 27.13f);
        // Opponent signals: a = (11R - 12G + B)/11 and b = (R + G - 2B)/9. u is the chroma
        // denominator, and p2 = 2R + G + B/20 is the achromatic response before the nbb factor.
        float a = (float) ((green2 * -12.0) + (red2 * 11.0) + blue2) / 11.0f;
        float b = (float) ((red2 + green2) - (blue2 * 2.0)) / 9.0f;
        float u = (((20.0f * red2) + (20.0f * green2)) + (21.0f * blue2)) / 20.0f;
        float p2 = (((40.0f * red2) + (20.0f * green2)) + blue2) / 20.0f;
        // Hue comes from atan2 in degrees; negative angles wrap into [0, 360), so -90 becomes 270.
        float atan2 = ((float) Math.atan2(b, a)) * 180.0f / 3.1415927f;

        float hue;
        if (atan2 < 0.0f) {
            hue = atan2 + 360.0f;
        } else if (atan2 >= 360.0f) {
            hue = atan2 - 360.0f;
        } else {
            hue = atan2;
        }
        float hueRadians = (hue * 3.1415927f) / 180.0f;
        // J = 100 (A / Aw)^(c z) with A = p2 nbb, so a response equal to the white's Aw gives J =
        // 100.
        float j = 100.0f * ((float) Math.pow(p2 * vc.nbb / vc.aw, vc.c * vc.z));

        final float sqrt = (float) Math.sqrt(j / 100.0f);

        final float abs = vc.aw + 4.0f;
        // Eccentricity 0.25 (cos(h' + 2) + 3.8), where h' adds 360 to hues below 20.14 degrees,
        // times 50000/13, nc and ncb, times the a-b magnitude over (u + 0.305).
        final float t = (float) (Math.cos((hue < 20.14 ? 360.0f + hue : hue) * 3.141592653589793d / 180.0d + 2.0d) + 3.8d)
                * 0.25f * 3846.1538f * vc.nc * vc.ncb * (float) Math.sqrt((b * b) + (a * a)) / (u + 0.305f);
        // C = alpha sqrt(J/100) with alpha = (1.64 - 0.29^n)^0.73 t^0.9, so zero a and b give zero
        // chroma.
        final float alpha = ((float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73)) * ((float) Math.pow(t, 0.9));
        final float chroma = alpha * ((float) Math.sqrt(j / 100.0));

        // Chroma times vc.flRoot gives colorfulness M; M' = ln(1 + 0.0228 M) / 0.0228, where
        // 43.85965 is 1/0.0228, is then split by hue angle into a* and b*.
        final float dmFl = vc.flRoot * chroma;

        Math.sqrt((alpha * vc.c) / abs);
        final float dm = ((float) Math.log((0.0228f * dmFl) + 1.0f)) * 43.85965f;
        final float dmX = dm * ((float) Math.cos(hueRadians));
        final float dmY = dm * ((float) Math.sin(hueRadians));

        // The fourth argument is J*; for example, J = 50 gives 85 / 1.35, about 62.96.
        return new CamColor(hue, chroma, j, 1.7f * j / (1.0f + (0.007f * j)), dmX, dmY);
    }

    /**
     * Create a CAM color from lightness, chroma and hue under the default viewing conditions.
     *
     * @param l lightness (J)
     * @param c chroma
     * @param h hue in degrees
     * @return A CAM representation of the color.
     */
    public static CamColor fromJch(final float l, final float c, final float h) {
        // Only the derived fields are computed, with no range check and no hue wrapping, using the
        // same J* and M' formulas as fromArgb.
        final ViewingConditions vc = ViewingConditions.DEFAULT;
        final double sqrt = Math.sqrt(l / 100.0d);

        final float abs = vc.aw + 4.0f;
        final float dmFl = vc.flRoot * c;

        Math.sqrt(c / (float) sqrt * vc.c / abs);
        final float dm = (float) Math.log((dmFl * 0.0228) + 1.0d) * 43.85965f;
        final float hueRadians = (h * 3.1415927f) / 180.0f;
        final float dmX = dm * ((float) Math.cos(hueRadians));
        final float dmY = dm * ((float) Math.sin(hueRadians));

        return new CamColor(h, c, l, 1.7f * l / (1.0f + (0.007f * l)), dmX, dmY);
    }

    /**
     * Converts this color back to ARGB under the given viewing conditions.
     *
     * @return The color.
     */
    public final int toInt(final ViewingConditions vc) {
        // Inverts alpha = C / sqrt(J/100); zero chroma or zero lightness forces alpha to 0, which
        // also avoids dividing by sqrt(0).
        final float alpha = this.chroma == 0.0f || this.lightness == 0.0f ? 0.0f : this.chroma / ((float) Math.sqrt(this.lightness / 100.0));
        // Undoes t^0.9 by raising to 1/0.9. The 20.14-degree hue shift from fromArgb is not needed
        // because cosine repeats every 360 degrees.
        final float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.1111111111111112d);
        final double radians = (this.hue * 3.1415927f) / 180.0f;
        final float et = (float) (Math.cos(2.0d + radians) + 3.8) * 0.25f;
        // Inverts J = 100 (A/Aw)^(c z), so a is the achromatic response A and p2 = A / nbb.
        final float ac = (float) Math.pow(this.lightness / 100.0d, 1.0d / vc.c / vc.z);
        final float a = vc.aw * ac;
        final float p1 = et * 3846.1538f * vc.nc * vc.ncb;
        final float p2 = a / vc.nbb;
        final float gamma = 0.305f + p2;
        final float p4 = ((float) Math.sin(radians));
        final float p5 = ((float) Math.cos(radians));
        // p3 is the opponent magnitude rebuilt from t, eccentricity and hue; pA and pB split it
        // into a and b by the hue's cosine and sine.
        final float p3 = (23.0f * gamma * t) / (((11.0f * t * p5) + (23.0f * p1)) + (t * 108.0f * p4));
        final float pA = p5 * p3;
        final float pB = p3 * p4;
        final float p2x = p2 * 460.0f;
        final float rAF = ((p2x + (451.0f * pA)) + (288.0f * pB)) / 1403.0f;
        final float gAF = ((p2x - (891.0f * pA)) - (261.0f * pB)) / 1403.0f;
        final float bAF = ((p2x - (pA * 220.0f)) - (pB * 6300.0f)) / 1403.0f;

        // Reverses the 400x/(x + 27.13) compression and the 0.42 power (2.380952 is 1/0.42), then
        // divides out FL. Magnitudes above 400 make the quotient negative, which the max clamps to
        // 0.
        final float rC = (float) Math.max(0.0d, ((double) Math.abs(rAF)) * 27.13d / (400.0d - ((double) Math.abs(rAF))));
        final float rA = Math.signum(rAF) * (100.0f / vc.fl) * ((float) Math.pow(rC, 2.380952380952381d));
        final float gC = (float) Math.max(0.0d, ((double) Math.abs(gAF)) * 27.13d / (400.0d - ((double) Math.abs(gAF))));
        final float gA = Math.signum(gAF) * (100.0f / vc.fl) * ((float) Math.pow(gC, 2.380952380952381d));
        final float bC = (float) Math.max(0.0d, ((double) Math.abs(bAF)) * 27.13d / (400.0d - ((double) Math.abs(bAF))));
        final float bA = Math.signum(bAF) * (100.0f / vc.fl) * ((float) Math.pow(bC, 2.380952380952381d));

        float red = rA;
        float green = gA;
        float blue = bA;

        // Undoes the white-point scaling; the XYZ_TO_LINEAR_RGB product then yields the three
        // values passed to ArgbColorFactory.fromXyz.
        float[] whitePoint = vc.rgbWhitePoint;
        red /= whitePoint[0];
        green /= whitePoint[1];
        blue /= whitePoint[2];
        float[][] maf = ColorConversions.XYZ_TO_LINEAR_RGB;
        float[] vs = maf[0];
        float m = vs[0] * red;
        float n = vs[1] * green + m;
        float o = vs[2] * blue + n;
        float[] vs2 = maf[1];
        float m2 = vs2[0] * red;
        float n2 = vs2[1] * green + m2;
        float o2 = vs2[2] * blue + n2;
        float[] vs3 = maf[2];
        float m3 = vs3[0] * red;
        float n3 = vs3[1] * green + m3;
        float o3 = vs3[2] * blue + n3;
        return ArgbColorFactory.fromXyz(o, o2, o3);
    }

}
