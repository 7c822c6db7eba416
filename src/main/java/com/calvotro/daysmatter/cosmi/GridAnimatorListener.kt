/*
 * Animator listener for a ScalableGridView that acts only when an animation starts; end, cancel
 * and repeat do nothing.
 */
package com.calvotro.daysmatter.cosmi

import android.animation.Animator
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView

class GridAnimatorListener(val gridView: ScalableGridView) : Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) {
		// Cleared at start and never set back in this listener.
		gridView.needMeasureHeight = false
	}

	override fun onAnimationEnd(animation: Animator) {

	}

	override fun onAnimationCancel(animation: Animator) {

	}

	override fun onAnimationRepeat(animation: Animator) {

	}
}
