/*
 * Window insets listener for a ViewPager. It lets the pager apply the insets first, then
 * dispatches the result to each page. It returns those insets reduced to the smallest amount any
 * page left on each side.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
	/**
	 * Reused scratch rect; all four sides are overwritten on every call.
	 */
	public final Rect insetsRect = new Rect();
	public final ViewPager pager;

	public PagerInsetsListener(ViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, insets);
		// Consumed insets are returned as is and never reach the children.
		if (applied.impl.isConsumed()) {
			return applied;
		}

		Rect rect = this.insetsRect;

		int total = applied.getSystemWindowInsetLeft();
		rect.left = total;
		total = applied.getSystemWindowInsetTop();
		rect.top = total;
		total = applied.getSystemWindowInsetRight();
		rect.right = total;
		total = applied.getSystemWindowInsetBottom();
		rect.bottom = total;

		// Dispatch the insets to every child and keep the smallest values on each side
		ViewPager viewPager = pager;
		int childCount = viewPager.getChildCount();
		for (int i = 0; i < childCount ; i++) {
			View child = viewPager.getChildAt(i);
			// Each child gets the same applied insets, not the previous child's result, so one
			// page's consumption does not change another's input.
			insets = ViewCompat.dispatchApplyWindowInsets(child, applied);
			// Example: top starts at 60; if one child returns top 0 after consuming it and another
			// returns 60, the reported top is 0.
			rect.left = Math.min(insets.getSystemWindowInsetLeft(), rect.left);
			rect.top = Math.min(insets.getSystemWindowInsetTop(), rect.top);
			rect.right = Math.min(insets.getSystemWindowInsetRight(), rect.right);
			rect.bottom = Math.min(insets.getSystemWindowInsetBottom(), rect.bottom);
		}
		return applied.replaceSystemWindowInsets(
				rect.left, rect.top, rect.right, rect.bottom);
	}
}
