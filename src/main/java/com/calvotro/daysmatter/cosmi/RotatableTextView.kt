/*
 * A text view that draws its text rotated by customRotation instead of drawing it directly. Each
 * draw copies this view's text, style, padding, shadow and auto-size range onto innerTextView,
 * lays that view out at targetWidth by targetHeight, and paints it onto a canvas that is shifted
 * and rotated so the target box is centred on this view. innerTextView must be assigned before the
 * first draw, and targetHeight must be set by the caller.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

class RotatableTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {
    /**
     * Rotation in degrees, applied around the centre of the target box.
     */
    var customRotation: Float = 0f
    /**
     * A lateinit property: reading it before assignment throws
     * UninitializedPropertyAccessException, so it must be set before onDraw runs.
     */
    lateinit var innerTextView: AppCompatTextView

    @JvmField
    var sizeLimit = 0

    var targetWidth = 0

    var targetHeight = 0

    /**
     * This runs on every draw, so any style change made to this view shows up on the next frame.
     */
    fun buildInnerTextView(): AppCompatTextView {
        val textView = innerTextView
        textView.gravity = gravity
        textView.text = text
        textView.maxLines = maxLines
        textView.textSize = this.textSize
        textView.typeface = typeface
        textView.setTextColor(currentTextColor)
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        textView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)

        // copy this view's auto-size range onto the inner view, in pixels
        val sdkInt = Build.VERSION.SDK_INT
        // The inner view auto-sizes between this view's min and max sizes in steps of 3 px. API 27
        // and later read the values through TextViewCompat.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView,
            if (sdkInt >= Build.VERSION_CODES.O_MR1) TextViewCompat.getAutoSizeMinTextSize(this) else autoSizeMinTextSize,
            if (sdkInt >= Build.VERSION_CODES.O_MR1) TextViewCompat.getAutoSizeMaxTextSize(this) else autoSizeMaxTextSize,
            3,
            TypedValue.COMPLEX_UNIT_PX
        )

        val widthSpec = View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(targetHeight, View.MeasureSpec.EXACTLY)
        // Without this measure and layout pass the inner view would have zero bounds and draw
        // nothing.
        textView.measure(widthSpec, heightSpec)
        textView.layout(0, 0, targetWidth, targetHeight)
        return innerTextView
    }

    /**
     * save and restoreToCount keep the translate and rotate from leaking into later drawing, even
     * if drawing throws.
     */
    override fun onDraw(canvas: Canvas) {
        val count = canvas.save()
        try {

            // Centres the target box on this view. For example, a view measured at 80x200 with a
            // 200x80 target gives dx = -(100 - 40) = -60 and dy = 100 - 40 = 60. measuredWidth / 2
            // uses integer division.
            canvas.translate(
                -(targetWidth / 2f - measuredWidth / 2),
                measuredHeight / 2 - targetHeight / 2f
            )
            canvas.rotate(customRotation, targetWidth / 2f, targetHeight / 2f)

            val textView = buildInnerTextView()

            textView.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Runs only while targetWidth is 0, taking the larger measured side. A 200x80 measure
        // gives 200, and later measures keep that value.
        if (targetWidth == 0) {
            targetWidth = if (measuredWidth < measuredHeight) measuredHeight else measuredWidth
        }

        val parentWidth = getMeasuredWidth()
        val parentHeight = getMeasuredHeight()
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)

    }
}
