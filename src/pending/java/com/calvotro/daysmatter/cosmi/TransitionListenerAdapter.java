/*
 * Supplies empty bodies for the cancel, start, pause and resume transition callbacks, so a
 * subclass overrides only the callbacks it needs.
 */
package com.calvotro.daysmatter.cosmi;

public class TransitionListenerAdapter implements AnimationHost.TransitionListener {
    @Override
    public void onTransitionCancel(AnimationHost transition) {
    }

    @Override
    public void onTransitionStart(AnimationHost transition) {
    }

    @Override
    public void onTransitionPause(AnimationHost transition) {
    }

    @Override
    public void onTransitionResume(AnimationHost transition) {
    }
}
