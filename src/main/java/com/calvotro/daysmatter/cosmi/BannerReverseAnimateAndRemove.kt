/*
 * View handler that plays the banner's slide animation backwards, moving the view back off screen,
 * and then removes it from its parent ViewGroup.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.view.ViewGroup

class BannerReverseAnimateAndRemove(
    private val view: View,
    private val direction: PopupDirection,
    private val parent: ViewGroup,
    private val onRemove: (() -> Unit)?
) : (View) -> Unit {
    /**
     * The view argument is ignored; the stored view is the one that gets animated.
     */
    override fun invoke(view: View) {
        val animator = BannerViewUtils.createSlideAnimator(this.view, direction)
        animator.reverse()
        animator.addListener(BannerRemoveViewListener(parent, this.view, onRemove))
    }
}
