/*
 * On each repeat of the animation, moves the ring's colour offset forward by 4 within the count of
 * indicator colours. Example with 3 colours: 0, then 1, then 2, then back to 0.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RepeatAnimationListener extends AnimatorListenerAdapter {
   public final ProgressRing progressRing;

   public RepeatAnimationListener(ProgressRing progressRing) {
      this.progressRing = progressRing;
   }

   @Override
   public final void onAnimationRepeat(Animator animation) {
      super.onAnimationRepeat(animation);
      ProgressRing ring = this.progressRing;
      ring.colorIndexOffset = (ring.colorIndexOffset + 4) % ring.spec.indicatorColors.length;
   }
}
