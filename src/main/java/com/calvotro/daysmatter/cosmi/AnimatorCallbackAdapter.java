package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/***
 * Forwards the start, end and cancel events of an {@link Animator} to a {@link StateListener}.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {

	public final StateListener callback;
	public AnimatorCallbackAdapter(final StateListener callback, final View view) {
		this.callback = callback;
	}

	/**
	 * The mapping is shifted: start calls onRefresh, end calls onStart, cancel calls onStop.
	 */
	@Override
	public final void onAnimationStart(final Animator animator) {
		callback.onRefresh();
	}

	@Override
	public final void onAnimationEnd(final Animator animation) {
		callback.onStart();
	}

	/**
	 * A cancelled animation also reports end afterwards, so onStop is followed by onStart.
	 */
	@Override
	public final void onAnimationCancel(final Animator animation) {
		callback.onStop();
	}
}
