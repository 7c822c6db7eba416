/*
 * Forwards the float value of each ValueAnimator frame to the stored BottomSheetDrawable, and also
 * to the app bar's drawable when that drawable is a BottomSheetDrawable too.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final AppBarLayout appBarLayout;
   public final BottomSheetDrawable collapseCallback;

   public ToolbarAnimationListener(AppBarLayout layout, BottomSheetDrawable drawable) {
      this.appBarLayout = layout;
      this.collapseCallback = drawable;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The animator must produce Float values, or this unboxing cast fails.
      float animatedValue = (Float)animator.getAnimatedValue();
      this.collapseCallback.updateAnimatedValue(animatedValue);
      AppBarLayout layout = this.appBarLayout;
      Drawable drawable = layout.OooOoO0;
      // The instanceof check skips a null drawable or one of another type, so only a matching
      // drawable follows the animation.
      if (drawable instanceof BottomSheetDrawable) {
         ((BottomSheetDrawable)drawable).updateAnimatedValue(animatedValue);
      }
   }
}
