/*
 * Transition listener that removes the base view from its parent once a transition ends; start,
 * cancel, pause and resume do nothing.
 */
package com.calvotro.clover_app.models.presentaion

import android.view.View
import androidx.transition.Transition
import com.calvotro.daysmatter.cosmi.removeFromParent

class ShowInViewDismissListener(private val baseView: View) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {
        baseView.removeFromParent()
    }
    /**
     * A cancelled transition leaves the view attached.
     */
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
