/*
 * Animator listener that, once a slide-out ends, detaches the banner view from the window manager
 * through the parent's context and then runs the optional callback.
 */
package com.calvotro.daysmatter.cosmi

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class BannerDismissListener(
    private val parent: ViewGroup,
    private val view: View,
    private val callback: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // removeBannerView catches its own exceptions, so the callback still runs when detaching
        // fails.
        BannerViewUtils.removeBannerView(parent.context, view)
        callback?.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {
    }


}
