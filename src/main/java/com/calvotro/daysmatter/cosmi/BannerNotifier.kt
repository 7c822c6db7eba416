/*
 * Shows banner views by adding them to the activity's decor view, and removes them either at once
 * or after a slide or fade transition. Callers put BannerConfig entries into queue.items, and
 * showPendingBanner looks only at the head entry. It compares the head with currentConfig by uuid
 * and category, then calls addBannerToWindow, which attaches the view and records it as
 * currentConfig. Both queue and currentConfig are shared singleton state. dismissAllBanners
 * removes the decor children tagged "CSBannerNotification" without animation and clears the queue,
 * but it leaves currentConfig as it was.
 */
package com.calvotro.daysmatter.cosmi

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import java.util.UUID

@SuppressLint("StaticFieldLeak")
object BannerNotifier {

    /**
     * Equality and hashCode cover every constructor property except uuid. Two separately built
     * configs with the same fields are therefore equal, yet they still carry different uuids, and
     * showPendingBanner compares by uuid.
     */
    class BannerConfig(
        val category: String,
        val replaceExist: Boolean,
        val cutInQueue: Boolean,
        val delay: Long,
        val gravity: Int,
        val animation: Boolean,
        val view: View
    ) {
        /**
         * Generated afresh for each instance, so it identifies one config object even when equals
         * treats two of them as the same.
         */
        val uuid: String = UUID.randomUUID().toString()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BannerConfig) return false

            if (category != other.category) return false
            if (replaceExist != other.replaceExist) return false
            if (cutInQueue != other.cutInQueue) return false
            if (delay != other.delay) return false
            if (gravity != other.gravity) return false
            if (animation != other.animation) return false
            if (view != other.view) return false

            return true
        }

        override fun hashCode(): Int {
            var result = category.hashCode()
            result = 31 * result + replaceExist.hashCode()
            result = 31 * result + cutInQueue.hashCode()
            result = 31 * result + delay.hashCode()
            result = 31 * result + gravity
            result = 31 * result + animation.hashCode()
            result = 31 * result + view.hashCode()
            return result
        }

        override fun toString(): String {
            return "CSBannerNotificationConfig(category=$category, replaceExist=$replaceExist, cutInQueue=$cutInQueue, delay=$delay, gravity=$gravity, animation=$animation, view=$view)"
        }
    }

    /**
     * A plain mutable list with no ordering of its own; showPendingBanner reads index 0 and does
     * not remove it.
     */
    class BannerQueue<E> {
        @JvmField
        val items = mutableListOf<E>()
    }

    @JvmField
    val queue: BannerQueue<BannerConfig> = BannerQueue()

    @JvmField
    var currentConfig: BannerConfig? = null

    @JvmStatic
    fun dismissAllBanners(activity: Activity) {
        (activity.window.decorView as ViewGroup)
            .children
            .filter { it.tag == "CSBannerNotification" }
            .toList()
            .forEach { view ->
                showBannerView(activity, view, 0, false)
            }
        queue.items.clear()
    }

    @JvmStatic
    fun showBannerView(activity: Activity, view: View, gravity: Int, animate: Boolean) {
        // Only an exact TOP or BOTTOM slides; combined flags such as Gravity.TOP or Gravity.START
        // fall to Fade.
        val transition: Transition = when (gravity) {
            Gravity.TOP -> Slide(Gravity.TOP)
            Gravity.BOTTOM -> Slide(Gravity.BOTTOM)
            else -> Fade()
        }.also { transition ->
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {

                }

                // The view stays attached while it animates out and is detached only once the
                // transition finishes.
                override fun onTransitionEnd(transition: Transition) {
                    view.removeFromParent()
                }

                override fun onTransitionCancel(transition: Transition) {

                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionResume(transition: Transition) {

                }

            })
        }
        // The transition is begun on the decor view before visibility turns GONE. The listener
        // above then removes the view when the transition ends.
        if (animate) {
            (activity.window.decorView as ViewGroup)
                .let {
                    TransitionHelper.beginTransition(it, transition)
                }
            view.visibility = View.GONE
        } else {
            view.removeFromParent()
        }
    }

    @JvmStatic
    fun showPendingBanner(activity: Activity) {
        queue.items.firstOrNull()?.let { heading ->
            if (heading.uuid != currentConfig?.uuid) {
                currentConfig?.let {
                    // Same category with replaceExist set: the old view is detached and the head
                    // is added with animate true, which skips the entrance transition. Same
                    // category without replaceExist: the head is added beside the old banner.
                    // Different category: the let still yields Unit, so the elvis branch is not
                    // taken and nothing is shown.
                    if (heading.category == it.category) {
                        if (heading.replaceExist) {
                            currentConfig?.let {
                                it.view.removeFromParent()
                                addBannerToWindow(activity, heading, true)
                            }
                        } else {
                            addBannerToWindow(activity, heading, false)
                        }
                    }
                } ?: addBannerToWindow(activity, heading, false)
            }
        }
    }

    private fun addBannerToWindow(activity: Activity, config: BannerConfig, animate: Boolean) {
        val contentView = activity
            .window
            .decorView as ViewGroup
        // The margin comes from the system-bar insets only for an exact TOP or BOTTOM gravity, and
        // is 0 when no insets are available. For example, TOP with a 63 px status bar gives
        // topMargin 63 and gravity TOP or CENTER_HORIZONTAL.
        val finalLP = ViewCompat
            .getRootWindowInsets(activity.window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            .let { insets ->
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    config.gravity or Gravity.CENTER_HORIZONTAL
                ).also { params ->
                    when (config.gravity) {
                        Gravity.TOP ->
                            params.topMargin = insets?.top ?: 0
                        Gravity.BOTTOM ->
                            params.bottomMargin = insets?.bottom ?: 0
                    }
                }
            }
        // A nonzero delay posts BannerHideRunnable for this config on the decor view. Zero
        // schedules nothing.
        if (config.delay != 0L) {
            contentView
                .postDelayed(BannerHideRunnable(activity, 0, config), config.delay)
        }
        // The animate argument marks a replacement, so the entrance transition runs only for a
        // fresh banner whose config asks for animation.
        if (config.animation && !animate) {
            val transition = when (config.gravity) {
                Gravity.TOP -> Slide(Gravity.TOP)
                Gravity.BOTTOM -> Slide(Gravity.BOTTOM)
                else -> Fade()
            }
            TransitionHelper.beginTransition(contentView, transition)
        }
        val view = config.view
        // addView rejects a view that already has a parent, so the view is detached from any
        // earlier parent first.
        view.removeFromParent()
        contentView.addView(view, finalLP)
        // Set last. showPendingBanner compares against this uuid so that it does not re-add the
        // same banner.
        currentConfig = config
    }

}
