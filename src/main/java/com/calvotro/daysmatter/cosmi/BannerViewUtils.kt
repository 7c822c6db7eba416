/*
 * Helpers for the banner popup. One detaches a view from the window manager; the other builds a
 * 300 ms decelerating vertical slide that moves a view in from above or below over its own height.
 * createSlideAnimator returns the animator without starting it, so callers either start it to
 * slide in or reverse it to slide out, and they add their own end listeners.
 */
package com.calvotro.daysmatter.cosmi

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator

object BannerViewUtils {
    fun removeBannerView(context: Context, view: View) {
        // Exceptions, such as removing a view not attached to this window manager, are printed and
        // swallowed.
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeViewImmediate(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createSlideAnimator(view: View, direction: PopupDirection): ValueAnimator {
        // The view must already be measured: a height of 120 makes TOP run from -120 to 0 and
        // BOTTOM from 120 to 0, while a height of 0 gives no movement.
        val distance = view.measuredHeight.toFloat()
        val animator = ValueAnimator()
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 300
        when (direction) {
            PopupDirection.TOP -> {
                val startY = -distance
                view.translationY = startY
                animator.setFloatValues(startY, 0f)
            }
            PopupDirection.BOTTOM -> {
                view.translationY = distance
                animator.setFloatValues(distance, 0f)
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {
                // The view becomes visible only when the animation starts.
                view.visibility = View.VISIBLE
            }
        })
        animator.addUpdateListener(TranslateYUpdateListener(view))
        return animator
    }


}
