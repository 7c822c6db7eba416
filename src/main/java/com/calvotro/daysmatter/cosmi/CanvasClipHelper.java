/*
 * Wraps Canvas.clipOutRect, which removes the rectangle from the current clip so later drawing
 * skips it.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Canvas;
import android.graphics.RectF;

public final class CanvasClipHelper {
    public static void doNothing() {
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}
