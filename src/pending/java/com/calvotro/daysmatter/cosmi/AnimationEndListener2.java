/*
 * Runs an action at the end of an animation, picked by kind. Kind 0 resets the ProgressRing target
 * and then calls its end callback if one is set. Any other kind sets the checked state of the
 * target's OooO0OO_3 from OooOOO0 and starts OooOOoo.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener2 extends AnimatorListenerAdapter {
   public final int kind;
   public final Object target;

   public AnimationEndListener2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
		switch(this.kind) {
		  case 0: {
		     super.onAnimationEnd(animation);
		     ProgressRing ring = (ProgressRing) this.target;
		     ring.resetState();
		     AnimationEndCallback callback = ring.animationEndCallback;
		     // The callback is optional, and without it only the reset happens.
		     if(callback != null) {
		        callback.onAnimationEnd();
		     }
		     return;
		  }
		  default: {
		    com.google.android.material.textfield.OooO0O0 delegate = (com.google.android.material.textfield.OooO0O0)this.target;
    		delegate.OooO0OO_3.setChecked(delegate.OooOOO0);
    		delegate.OooOOoo.start();
    		return;
		  }
		}
   }
}
