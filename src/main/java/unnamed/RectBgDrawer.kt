/*
 * Fills a single-line span's background as one rectangle from getBgBottom down to the baseline
 * plus verticalPadding.
 */
package unnamed

import android.graphics.Canvas
import android.text.Layout

internal class RectBgDrawer(horizontalPadding: Int, verticalPadding: Int) : BgDrawer(
    horizontalPadding, verticalPadding
) {
    override fun drawBackground(
        canvas: Canvas,
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startX: Int,
        endX: Int,
    ) {
        val startY = getBgBottom(layout, startLine)
        val endY = layout.getLineBaseline(startLine) + verticalPadding
        // min and max order the x edges, since in right-to-left text startX lies to the right of
        // endX.
        canvas.drawRect(
            minOf(startX, endX).toFloat(),
            startY.toFloat(), maxOf(startX, endX).toFloat(),
            endY.toFloat(), paint
        )
    }
}
