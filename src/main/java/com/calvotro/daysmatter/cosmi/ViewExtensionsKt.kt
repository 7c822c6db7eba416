/*
 * Groups View, Activity, Context and numeric extensions for click throttling, window-inset
 * handling, dp-to-pixel conversion, asset reading and detaching views.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

fun View.setClickListenerWithInterval(interval: Long, action: (View) -> Unit) {
	// Throttling is delegated to DelayedClickListener, which receives the action and the interval.
	setOnClickListener(DelayedClickListener(action, interval))
}

fun View.setDebouncedClickListener(action: (View) -> Unit) {
	setClickListenerWithInterval(300, action)
}

/**
 * 通过扩展函数 添加 WindowInsetsCompat 监听
 * view.applyWindowInsetsListener { insets ->
 * }
 */
fun View.applyWindowInsetsListener(block: (insets: WindowInsetsCompat) -> Unit) {
	// The listener hands back the insets it received, so calling block never changes what is
	// dispatched further.
	ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> block(insets); insets }
	// A view that is not yet attached gets a ViewInsetsRequester through its attach-state listener
	// instead of an immediate request.
	if (isAttachedToWindow) {
		requestApplyInsets()
	} else {
		addOnAttachStateChangeListener(ViewInsetsRequester())
	}
}

fun Activity.setEdgeToEdgeInsets(block: ((insets: WindowInsetsCompat) -> Unit)?) {
	// Without a window there is nothing to configure, so no listener is installed.
	if (window == null) return
	// 全面屏
	window.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
	window.statusBarColor = Color.TRANSPARENT
	window.decorView.applyWindowInsetsListener { insets ->
		val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

		// 20dp 转换为像素, 最小为 44
		val defaultStatusBarHeightInPixels =
			(20 * resources.displayMetrics.density).toInt().let {
				if (it < 44) 44 else it
			}

		// Example: a 126 px navigation bar at density 3.0 exceeds 60, so every direct child of the
		// decor view receives the insets explicitly.
		if (navigationBarsInsets.bottom > defaultStatusBarHeightInPixels) {
			// 底部导航栏高度超过该值时, 手动分发 WindowInsets
			val decor = window.decorView as ViewGroup
			for (i in 0 until decor.childCount) {
				ViewCompat.dispatchApplyWindowInsets(decor.getChildAt(i), insets)
			}
		}

		// Runs after any manual dispatch, and runs whether or not that dispatch happened.
		block?.invoke(insets)
	}
}

fun Int.dpToPx(): Int {
	// Uses the system display density and truncates, so 5 dp at density 1.5 becomes 7.
	return (this * Resources.getSystem().displayMetrics.density).toInt()
}

// Float 扩展函数
fun Float.dpToPx(): Int {
	return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Joins the asset's lines with no separators; an IOException is swallowed and returns whatever
 * text was read before it, possibly an empty string.
 */
fun Context.readAssetText(name: String): String {
	val stringBuilder = StringBuilder()
	try {
		val inputStream = assets?.open(name)
		val bufferedReader = BufferedReader(InputStreamReader(inputStream))
		var line = bufferedReader.readLine()
		while (line != null) {
			stringBuilder.append(line)
			line = bufferedReader.readLine()
		}
		bufferedReader.close()
	} catch (e: IOException) {
	}
	return stringBuilder.toString()
}

fun View.removeFromParent() {
	// Does nothing when the parent is null or is not a ViewGroup.
	if (parent is ViewGroup) {
		(parent as ViewGroup).removeView(this)
	}
}
