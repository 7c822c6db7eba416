/*
 * Builds a bullet span for styled text from a caller-given gap width and bullet radius.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Color;
import android.text.style.BulletSpan;

public final class BulletSpanFactory {
    /**
     * The bullet color is always black.
     */
    public static BulletSpan createBulletSpan(int gapWidth, int bulletRadius) {
        return new BulletSpan(gapWidth, Color.BLACK, bulletRadius);
    }
}
