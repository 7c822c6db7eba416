/*
 * On each repeat of an animation, sets the shared lastLeft counter to 0 and rebuilds the shared
 * matrix as a uniform scale followed by a horizontal shift.
 */
package com.calvotro.clover_app.models.presentaion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Matrix
import kotlin.jvm.internal.Ref

class TranslationLeftListener(
    val lastLeft: Ref.IntRef,
    val matrix: Matrix,
    val scale: Float,
    private val initXPos: Ref.FloatRef
): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        super.onAnimationRepeat(animation)
        lastLeft.element = 0
        // Scale comes before the translation, so the shift is not scaled: scale 2 and initXPos 10
        // map x 5 to 20.
        matrix.reset()
        matrix.setScale(scale, scale)
        // initXPos is read at each repeat, so later changes to it apply.
        matrix.postTranslate(initXPos.element, 0f)

    }
}
