/*
 * Applies each animation frame's value to the view's translationY; the cast requires a
 * float-valued animator, such as one set up with setFloatValues.
 */
package com.calvotro.daysmatter.cosmi

import android.animation.ValueAnimator
import android.view.View

class TranslateYUpdateListener(private val view: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.translationY = animation.animatedValue as Float
    }
}
