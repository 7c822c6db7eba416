/*
 * Starts an AndroidX delayed transition for the layout change that follows the call. Every public
 * entry point funnels into beginDelayedTransition, so the result depends only on the view and
 * transition given.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager

/**
 * Animates the next layout change below a view (TransitionManager.beginDelayedTransition); a null
 * transition means the default one.
 */
object TransitionHelper {
    /**
     * A ViewGroup is its own scene root. Any other view uses its parent, and the cast throws when
     * that parent is missing or is not a ViewGroup.
     */
    private fun sceneRoot(view: View): ViewGroup = view as? ViewGroup ?: view.parent as ViewGroup

    @JvmStatic
    fun beginDelayedTransition(view: View, transition: Transition?) =
        TransitionManager.beginDelayedTransition(sceneRoot(view), transition)

    @JvmStatic fun beginTransition(view: View, transition: Transition?) = beginDelayedTransition(view, transition)
    @JvmStatic fun applyTransition(view: View, transition: Transition?) = beginDelayedTransition(view, transition)
    @JvmStatic fun captureEndValues(view: View, transition: Transition?) = beginDelayedTransition(view, transition)
    @JvmStatic fun applySpacing(view: View, transition: Transition?) = beginDelayedTransition(view, transition)
}
