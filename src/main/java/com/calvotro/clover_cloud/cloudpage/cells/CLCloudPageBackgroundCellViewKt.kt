/*
 * View helpers for cloud page cells: they locate the tagged content and background-colour views
 * and swap a background without changing padding.
 */
@file:JvmName("CLCloudPageBackgroundCellViewKt")

package com.calvotro.clover_cloud.cloudpage.cells

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View

/**
 * 获取背景色View
 */
fun View.getBackgroundColorView(): View? {
    // findViewWithTag checks this view and its descendants and returns the first match, or null.
    return findViewWithTag("cs_cloud_page_background_color_view")
}

fun View.getContentView(): View? {
    return findViewWithTag("cs_cloud_page_content_view")
}

fun View.setBackgroundWithoutPadding(drawable: Drawable) {
    var padding: Rect? = null
    // Setting a nine-patch as background applies the drawable's own padding to the view, so the
    // current padding is saved first and restored after; other drawables skip this step.
    if (drawable is NinePatchDrawable) {//如果是.9图片 记录padding
        padding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    background = drawable

    if (padding != null) {
        setPadding(padding.left, padding.top, padding.right, padding.bottom)
    }
}
