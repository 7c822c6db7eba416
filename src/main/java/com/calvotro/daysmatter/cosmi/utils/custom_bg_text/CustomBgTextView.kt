/*
 * Text view that can paint a colored block behind its text. When the styled flag is on, setText
 * wraps any non-blank text in one BgColorSpan. onDraw then has BgSpanRenderer paint every
 * BgColorSpan's background in layout coordinates before the normal text drawing, so the glyphs end
 * up on top.
 */
package com.calvotro.daysmatter.cosmi.utils.custom_bg_text

import android.content.Context
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.calvotro.daysmatter.cosmi.LockState
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.StringUtils
import com.calvotro.daysmatter.cosmi.dpToPx
import unnamed.BgColorSpan
import unnamed.BgSpanRenderer

class CustomBgTextView constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    var showDefaultHighLight = false

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomBgTextView
        )
        // Reads the first attribute of the CustomBgTextView styleable, falling back to false when
        // it is absent.
        showDefaultHighLight = typedArray.getBoolean(
            0,
            false
        )
        // The super constructor set the text before this flag was read, so assigning it again lets
        // setText apply the highlight span.
        text = getText()
        typedArray.recycle()
    }

    private val highlighter = BgSpanRenderer(0.dpToPx(), 0.dpToPx())

    override fun onDraw(canvas: Canvas) {
        val text = text
        if (text is Spanned && layout != null) {
            if (text.getSpans(0, text.length, BgColorSpan::class.java).isNotEmpty()) {
                // 背景按文字区域绘制，需先移到内容区域的起点
                val saveCount = canvas.save()
                canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
                try {
                    highlighter.drawSpans(canvas, text, layout)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }
        }
        // Runs after the backgrounds so the text is drawn over them.
        super.onDraw(canvas)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        var actualText = text
        if (showDefaultHighLight && text != null && !StringUtils.isBlank(text)) {
            val sup = SpannableStringBuilder(text)
            // The span covers the whole text, and EXCLUSIVE_EXCLUSIVE keeps characters inserted at
            // either edge outside it.
            sup.setSpan(BgColorSpan(LockState.color), 0, text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            actualText = sup
        }
        super.setText(actualText, type)
    }
}
