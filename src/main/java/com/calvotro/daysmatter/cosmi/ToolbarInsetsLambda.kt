/*
 * Applies system bar insets so content clears the status and navigation bars. The top inset
 * becomes the toolbar's top padding, and the bottom inset becomes view_content's bottom padding.
 * Other padding sides are left unchanged.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.calvotro.clover_app.R

/**
 * Lambda to handle Toolbar [WindowInsetsCompat].
 */
class ToolbarInsetsLambda(
    private val toolbar: Toolbar,
    private val activity: BaseUserGuideActivity):(WindowInsetsCompat) -> Unit {
    override fun invoke(windowInsets: WindowInsetsCompat) {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // 动态填充顶部
        toolbar.updatePadding (
            top = insets.top,
        )

        // 动态填充底部
        activity.findViewById<View>(R.id.view_content).updatePadding (bottom = insets.bottom)
    }
}
