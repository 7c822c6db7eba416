/*
 * Paints the backgrounds of all BgColorSpans in a laid-out text. Each span's offsets become line
 * numbers and x positions, then one of two drawers fills the area: a single-line span as one
 * rectangle, a multi-line span line by line.
 */
package unnamed

import android.graphics.Canvas
import android.text.Layout
import android.text.Spanned
import com.calvotro.daysmatter.cosmi.JobLogger

class BgSpanRenderer(
    @JvmField val padding: Int,
    verticalPadding: Int
) {
    /**
     * Both drawers are created on first use and reused, so their color is reset for each span.
     */
    private val singleLineDrawer by lazy { RectBgDrawer(padding, verticalPadding) }
    private val multiLineDrawer by lazy { RoundedBgDrawer(padding, verticalPadding) }

    fun drawSpans(canvas: Canvas, spannedText: Spanned, layout: Layout) {
        spannedText.getSpans(0, spannedText.length, BgColorSpan::class.java)
            .forEach { span ->
                val start = spannedText.getSpanStart(span)
                val end = spannedText.getSpanEnd(span)
                val startLine = layout.getLineForOffset(start)
                val endLine = layout.getLineForOffset(end)

                // Padding pushes the edges outward along the paragraph direction. Left-to-right
                // (direction 1) with padding 4, start x 10 and end x 50 gives 6 and 54;
                // right-to-left flips the signs.
                val startX = layout.getPrimaryHorizontal(start) +
                        padding * -layout.getParagraphDirection(startLine)
                val endX = layout.getPrimaryHorizontal(end) +
                        padding * layout.getParagraphDirection(endLine)

                (if (startLine == endLine) singleLineDrawer else multiLineDrawer)
                    .run {
                        color = span.color
                        paint.color = span.color
                        drawBackground(
                            canvas, layout, startLine, endLine,
                            startX.toInt(), endX.toInt()
                        )
                    }

                JobLogger.log("TextRoundedBgHelper", DrawLineInfo(
                    startLine, endLine, startX.toInt(), endX.toInt(), start, end
                ))
            }
    }
}
