/*
 * Holds paints, a path and gradient arrays for drawing shadows. The constructor derives three
 * shades from one base colour using falling alpha arguments (68, 20, 0) and prepares the fill,
 * stroke, corner and edge paints.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {
    public static final int[] ambientColors = new int[3];
    public static final float[] ambientStops = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] spotColors = new int[4];
    /**
     * Each stop array matches its colour array in length, giving one position per colour, and the
     * colour arrays start as all zeros.
     */
    public static final float[] spotStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public final Path path = new Path();
    public final Paint fillPaint;
    public final Paint strokePaint;

    public int startColor;
    public int midColor;
    public int endColor;
    public final Paint cornerPaint;
    public final Paint edgePaint;

    public ShadowRenderer() {
        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        this.startColor = ArgbColorFactory.withAlpha(-16777216, 68);
        this.midColor = ArgbColorFactory.withAlpha(-16777216, 20);
        this.endColor = ArgbColorFactory.withAlpha(-16777216, 0);
        this.strokePaint.setColor(this.startColor);
        this.fillPaint.setColor(0);
        this.cornerPaint = new Paint(4);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        // edgePaint is built from cornerPaint, so it starts with the same flags and FILL style but
        // can change independently afterwards.
        this.edgePaint = new Paint(this.cornerPaint);
    }
}
