/*
 * Base for drawers that fill a span's background with one shared antialiased paint; subclasses
 * choose the rectangles per line and use getBgBottom for each strip's upper edge.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout

internal abstract class BgDrawer(
    protected val horizontalPadding: Int,
    protected val verticalPadding: Int
) {
    var color: Int = Color.parseColor("#CCFEFF55")

    val paint = Paint()

    init {
        paint.isAntiAlias = true
        paint.color = color
    }

    abstract fun drawBackground(
        canvas: Canvas,
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startX: Int,
        endX: Int,
    )

    protected fun getBgBottom(layout: Layout, line: Int): Int {
        // 第一行的顶部包含布局的顶部内边距，需减去
        var top = layout.getLineTop(line)
        if (line == 0) {
            top -= layout.topPadding
        }
        val bottom = top - verticalPadding
        return bottom + layout.getLineDescent(line)
    }
}
