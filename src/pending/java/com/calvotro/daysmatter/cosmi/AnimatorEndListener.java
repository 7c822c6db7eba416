/*
 * Tells its host that an animation finished, then detaches itself from the animator.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
   public final AnimationHost wrapped;

   public AnimatorEndListener(AnimationHost wrapped) {
      this.wrapped = wrapped;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      AnimationHost host = this.wrapped;
      host.onAnimationFinished();
      // Removing itself here means a reused animator will not notify the host again on later runs.
      animator.removeListener(this);
   }
}
