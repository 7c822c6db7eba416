/*
 * Single-method interface that maps a RectF to a float score.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.RectF;

public interface RectScorer {
    float computeRectScore(RectF rectF);
}
