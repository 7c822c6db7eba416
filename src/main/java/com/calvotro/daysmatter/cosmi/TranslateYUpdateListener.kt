package com.calvotro.daysmatter.cosmi

import android.animation.ValueAnimator
import android.view.View

class TranslateYUpdateListener(private val view: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.translationY = animator.animatedValue as Float
    }
}
