/*
 * Fills a multi-line span's background as plain rectangles, one per line. The first runs from the
 * span start to the line's far edge, middle lines cover the line's extent, and the last runs from
 * the line's near edge to the span end. Each strip is logged as a BackgroundRegion.
 */
package unnamed

import android.graphics.Canvas
import android.text.Layout
import com.calvotro.daysmatter.cosmi.JobLogger

internal class RoundedBgDrawer(
    horizontalPadding: Int,
    verticalPadding: Int
) :
    BgDrawer(horizontalPadding, verticalPadding) {
    override fun drawBackground(
        canvas: Canvas,
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startX: Int,
        endX: Int,
    ) {
        // The first line's direction also decides the last line's edge.
        val direction = layout.getParagraphDirection(startLine)
        // 第一行右侧或左侧（取决于段落方向)
        val firstLineBoundCross =
            if (direction == Layout.DIR_RIGHT_TO_LEFT) {
                // Right-to-left text continues to the line's left edge and left-to-right text to
                // its right edge, each pushed out by horizontalPadding.
                layout.getLineLeft(startLine) - horizontalPadding
            } else {
                layout.getLineRight(startLine) + horizontalPadding
            }.toInt()

        // 绘制第一行背景
        drawRoundedRect(
            canvas = canvas,
            startX = startX,
            startY = getBgBottom(layout, startLine),
            endX = firstLineBoundCross,
            endY = layout.getLineBaseline(startLine) + verticalPadding
        )

        // 绘制中间行背景
        for (line in startLine + 1 until endLine) {
            // Middle lines run from startLine + 1 up to but excluding endLine, so a two-line span
            // draws none.
            val startY = getBgBottom(layout, line)
            val endY = layout.getLineBaseline(line) + verticalPadding
            val bgStartX = layout.getLineLeft(line).toInt() - horizontalPadding
            val bgEndX = layout.getLineRight(line).toInt() + horizontalPadding
            // Adds the x of the character nearest x 0 to the padded left edge.
            drawRoundedRect(
                canvas = canvas,
                startX = bgStartX + layout.getPrimaryHorizontal(
                    layout.getOffsetForHorizontal(line, 0f)
                ).toInt(),
                startY = startY,
                endX = bgEndX,
                endY = endY
            )
        }

        // 绘制最后一行背景
        val lastLineBoundCross =
            if (direction == Layout.DIR_RIGHT_TO_LEFT) {
                // Mirrors the first line: in right-to-left text the last strip starts at the
                // line's right edge, and in left-to-right text at its left edge.
                layout.getLineRight(endLine) + horizontalPadding
            } else {
                layout.getLineLeft(endLine) - horizontalPadding
            }.toInt()
        val endY = layout.getLineBaseline(endLine) + verticalPadding
        drawRoundedRect(
            canvas = canvas,
            startX = lastLineBoundCross,
            startY = getBgBottom(layout, endLine),
            endX = endX,
            endY = endY
        )
    }

    private fun drawRoundedRect(
        canvas: Canvas,
        startX: Int,
        startY: Int,
        endX: Int,
        endY: Int,
    ) {
        canvas.drawRect(
            startX.toFloat(),
            startY.toFloat(),
            endX.toFloat(),
            endY.toFloat(),
            paint
        )
        JobLogger.log("TextRoundedBgHelper", BackgroundRegion(startX, startY, endX,
            endY
        ))
    }
}
