/*
 * Animator listener that removes the banner view from its parent ViewGroup when the slide-out
 * animation ends, then runs the optional callback.
 */
package com.calvotro.daysmatter.cosmi

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class BannerRemoveViewListener(
    private val parent: ViewGroup,
    private val view: View,
    private val callback: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        val indexOfChild = parent.indexOfChild(view)
        // The view is removed, and the callback run, only while the view is still a child of
        // parent, so a second end event does nothing.
        if (indexOfChild != -1) {
            parent.removeView(view)
            callback?.invoke()
        }
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {
    }


}
