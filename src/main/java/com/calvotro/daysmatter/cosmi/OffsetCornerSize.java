/*
 * Wraps another RectScorer and adds a fixed offset to its score, clamping at zero. The constructor
 * collapses nested wrappers, so wrapped is never an OffsetCornerSize, and equality compares the
 * summed offset.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements RectScorer {
    public final float offset;
    public final RectScorer wrapped;

    public OffsetCornerSize(float offset, RectScorer rectScorer) {
        // Flatten nested offsets into a single wrapper
        while (rectScorer instanceof OffsetCornerSize) {
            // For example, new OffsetCornerSize(2, new OffsetCornerSize(-3, s)) becomes offset -1
            // on s, so the zero clamp applies once to the sum.
            offset += ((OffsetCornerSize) rectScorer).offset;
            rectScorer = ((OffsetCornerSize) rectScorer).wrapped;
        }
        this.wrapped = rectScorer;
        this.offset = offset;
    }

    @Override
    public final float computeRectScore(RectF rectF) {
        // A wrapped score of 4 with offset -6 yields 0, not -2.
        return Math.max(0.0f, this.wrapped.computeRectScore(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize offsetCornerSize = (OffsetCornerSize) obj;
        if (this.wrapped.equals(offsetCornerSize.wrapped) && this.offset == offsetCornerSize.offset) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.offset)});
    }
}
