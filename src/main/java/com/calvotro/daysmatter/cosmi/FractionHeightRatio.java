/*
 * Scores a rectangle as its height times a fixed ratio, with equality and hashing based on that
 * ratio alone.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.RectF;

import java.util.Arrays;

public final class FractionHeightRatio implements RectScorer {
   public final float ratio;

   public FractionHeightRatio(float ratio) {
      this.ratio = ratio;
   }

   @Override
   public final float computeRectScore(RectF boundingRect) {
      // The width plays no part, so a rect 200 tall with ratio 0.25 scores 50 whatever its width.
      return boundingRect.height() * this.ratio;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         if (obj instanceof FractionHeightRatio) {
            return this.ratio == ((FractionHeightRatio)obj).ratio;
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.ratio});
   }
}
