/*
 * Data codec that draws an arc frame: it resets the path builder and draws one straight line whose
 * length scales with angle times curveRatio.
 */
package com.calvotro.daysmatter.cosmi;

public final class ArcShape extends DataCodec {
    public final float offset;

    public ArcShape() {
        // Passes 3 to the parent constructor and fixes offset at -1.
        super(3);
        this.offset = -1f;
    }

    @Override
    public final void drawFrame(ArcPathBuilder builder, float angle, float curveRatio) {
        builder.reset(curveRatio * angle, 180, 90);

        // sin(90°) is 1 and sin(0°) is 0, so with angle 10 and curveRatio 0.5 this gives reset(5,
        // 180, 90) then lineTo(5, 0).
        double sin = Math.sin(Math.toRadians(90f));
        builder.lineTo(
                (float) (sin * curveRatio * angle),
                (float) (Math.sin(Math.toRadians(0f)) * curveRatio * angle));
    }
}
