package com.calvotro.daysmatter.cosmi;

import android.graphics.Color;
import android.text.style.BulletSpan;

public final class BulletSpanFactory {
    /**
     * The bullet color is always black. i is the gap width and i2 is the bullet radius.
     */
    public static BulletSpan createBulletSpan(int i, int i2) {
        return new BulletSpan(i, Color.BLACK, i2);
    }
}
