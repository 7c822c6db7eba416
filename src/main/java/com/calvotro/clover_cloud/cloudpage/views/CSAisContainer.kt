/*
 * Lays out child views in rows, wrapping to a new row when the next child would pass the content
 * width, or every maxItemsInLine children, unless singleLine is set. onMeasure runs first: it
 * measures each visible child, resizes children for the chosen aisDistribution, records
 * lineMaxWidth and per-child width shares, and sizes the container from the furthest right and
 * bottom edges reached. onLayout then replays the same row walk with those measured sizes,
 * centring each child vertically against the tallest child and, for FLOW_ALIGNMENT_RIGHT,
 * mirroring positions from the right edge. With isFlowView false, children stay centred where they
 * are and the container takes the available size.
 */
package com.calvotro.clover_cloud.cloudpage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.dpToPx
import kotlin.math.min

class CSAisContainer : ViewGroup {
    /**
     * 行级居中规则
     */
    var aisAlignment: Int = 0
    /**
     * Set by onMeasure to the full width limit, padding included, or Int.MAX_VALUE when the width
     * is unspecified; onLayout reads it for the FILL_EQUALLY and FILL_PROPORTIONALLY slot widths.
     */
    var lineMaxWidth = 0

    /**
     * When false, onLayout re-centres children in place and onMeasure sizes the container to the
     * available space rather than to its content.
     */
    var isFlowView = true

    /**
     * 位置填充规则
     */
    var aisDistribution: Int = 0

    /**
     * 单行/多行
     */
    var singleLine: Boolean= false

    /**
     * 上下行间距
     */
    var lineSpacing = 2.dpToPx()

    /**
     * 元素间距
     */
    var itemSpacing = 2.dpToPx()

    /**
     * 每行最多子元素
     */
    var maxItemsInLine: Int? = null

    /**
     * Only FLOW_ALIGNMENT_RIGHT changes behaviour here, through isRtl; any other value flows
     * children from the left.
     */
    var flowAlignment: Int = 0

    /**
     * Each child's share of the summed measured widths, indexed by child position; filled only by
     * onMeasure under FILL_PROPORTIONALLY, so onLayout depends on a prior measure with the same
     * children.
     */
    private val childPercentage = arrayListOf<Float>()

    /**
     * Applies the spec mode to a desired size. Example: AT_MOST with set 300 and desired 420 gives
     * 300; UNSPECIFIED gives 420.
     */
    private fun getMeasuredDimension(set: Int, specMode: Int, desired: Int) = when (specMode) {
        MeasureSpec.AT_MOST -> min(desired, set)
        MeasureSpec.EXACTLY -> set
        else -> desired
    }

    fun isRtl() = flowAlignment == FLOW_ALIGNMENT_RIGHT

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = this.childCount
        if (childCount == 0) return
        // current is the running offset from the start edge; for right flow it is counted from the
        // right and mirrored when the child is placed.
        var current = if (isRtl()) paddingRight else paddingLeft
        var currentRight = if (isRtl()) paddingLeft else paddingRight
        var currentTop =  paddingTop
        var nextTop = currentTop
        // The wrap limit is the full width minus the end-side padding.
        val maxWidth = r - l - currentRight
        var childMaxHeight = 0
        (0 until childCount).forEach {
            val childView: View = getChildAt(it) ?: throw IndexOutOfBoundsException()
            if (childView.measuredHeight > childMaxHeight) {
                childMaxHeight = childView.measuredHeight
            }
        }
        (0 until childCount).forEach {
            val child = getChildAt(it)
            if (child.visibility == View.GONE) {
                // GONE children are tagged with row index -1 and take no space in the row.
                child.setTag(R.id.row_index_key, -1)
            } else {
                val lp = child.layoutParams
                var lMargin = 0
                var rMargin = 0
                if (lp is MarginLayoutParams) {
                    lMargin = lp.leftMargin
                    rMargin = lp.rightMargin
                }
                // Only the left margin and width are tested. Example: maxWidth 300, current 250,
                // lMargin 4, width 60 gives 314 > 300, so the child starts a new row lineSpacing
                // below nextTop.
                if (!singleLine && current + lMargin + child.measuredWidth > maxWidth) {
                    // 换行
                    currentTop = nextTop + lineSpacing
                    current = if (isRtl()) paddingRight else paddingLeft
                }

                if (maxItemsInLine != null) {
                    val max = maxItemsInLine?:0
                    // Forced breaks follow the child index, GONE children counted. Example: with
                    // 3, children 3 and 6 start new rows.
                    if (!singleLine && it % max == 0) {
                        current = if (isRtl()) paddingRight else paddingLeft
                        currentTop = nextTop + lineSpacing
                    }
                }
                var currentTopRef = currentTop
                // Example: a child 40 high with a tallest child of 60 is pushed down 10.
                if (child.measuredHeight < childMaxHeight) {
                    currentTopRef = currentTopRef + (childMaxHeight - child.measuredHeight) / 2
                }
                val left = current + lMargin
                val right = left + child.measuredWidth
                // nextTop is this child's bottom, so the next row starts lineSpacing below the
                // child placed last.
                nextTop = currentTopRef + child.measuredHeight
                JobLogger.log(CSAisContainer.TAG) { "onLayout currentTop:$currentTopRef childMaxHeight:$childMaxHeight child.measuredHeight:${child.measuredHeight}" }
                if (isFlowView) {
                    when (aisDistribution) {
                        // These three distributions flow alike, each child taking its own measured
                        // width.
                        DISTRIBUTION_FILL, DISTRIBUTION_EQUAL_CENTERING, DISTRIBUTION_EQUAL_SPACING -> {
                            if (flowAlignment == FLOW_ALIGNMENT_RIGHT) {
                                // Mirrors the child's range [left, right] to [width - right,
                                // width - left]. Example: width 300, left 10, right 60 gives
                                // 240..290.
                                child.layout(
                                    r - l - right,
                                    currentTopRef,
                                    r - l - current - lMargin,
                                    nextTop
                                )
                            } else {
                                child.layout(
                                    left,
                                    currentTopRef,
                                    right,
                                    nextTop
                                )
                            }
                            // Advances past both margins, the width and itemSpacing, ready for the
                            // next child's wrap test.
                            current += lMargin + rMargin + child.measuredWidth + itemSpacing
                        }
                        DISTRIBUTION_FILL_EQUALLY -> {
                            // Each child gets a fixed slot by index, regardless of earlier wraps.
                            // Example: lineMaxWidth 300 and 3 children give 100-wide slots
                            // starting at 0, 100 and 200 past the start padding.
                            val maxIetmWidth = lineMaxWidth / childCount
                            current = maxIetmWidth * it + if(isRtl()) paddingRight else paddingLeft
                            child.layout(current + lMargin, currentTopRef, current + maxIetmWidth, nextTop)
                        }
                        DISTRIBUTION_FILL_PROPORTIONALLY -> {
                            // Example: lineMaxWidth 300 and a share of 0.25 give 75; the right
                            // edge then drops itemSpacing.
                            val itemWidth = (lineMaxWidth * childPercentage[it]).toInt()
                            child.layout(left, currentTopRef, current + itemWidth - itemSpacing, nextTop)
                            current += itemWidth
                            current += lMargin + rMargin + itemSpacing
                        }
                    }
                } else {
                    // Keeps the child centred on its current centre rather than flowing it: its
                    // existing left/top while it has no size, so a relayout does not move it.
                    val centerX = child.left + child.width / 2
                    val centerY = child.top + child.height / 2
                    val newLeft = centerX - child.measuredWidth / 2
                    val newTop = centerY - child.measuredHeight / 2
                    val newRight = centerX + child.measuredWidth / 2
                    val newBottom = centerY + child.measuredHeight / 2
                    child.layout(newLeft, newTop, newRight, newBottom)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // An unspecified mode leaves no limit, so Int.MAX_VALUE stands in for the bound.
        val maxHeight = if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            Int.MAX_VALUE
        }
        val maxWidth = if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            Int.MAX_VALUE
        }
        val padLeft = if (isRtl()) paddingLeft else paddingLeft
        val padTop = paddingTop
        // padRight and padBottom are the content edges that the measure-time wrap test and the
        // non-flow size use.
        val padRight = maxWidth - paddingRight
        val padBottom = maxHeight - paddingBottom
        val childCount = childCount
        var childRight = 0
        var childMaxHeight = 0
        var childWidthSum = 0
        lineMaxWidth = maxWidth
        (0 until childCount).forEach {
            val child = getChildAt(it)
            if (child.visibility == GONE) return@forEach
            // First pass: each visible child is measured against the container's own specs to get
            // its natural width and the tallest height.
            child.measure(widthMeasureSpec, heightMeasureSpec)
            if (child.measuredHeight > childMaxHeight) {
                childMaxHeight = child.measuredHeight
            }
            childWidthSum += child.measuredWidth
        }
        // Example: natural widths 100, 50 and 50 give shares 0.5, 0.25 and 0.25.
        if (aisDistribution == DISTRIBUTION_FILL_PROPORTIONALLY) {
            childPercentage.clear()
            (0 until childCount).forEach {
                val child = getChildAt(it)
                val child1Percentage = child.measuredWidth.toFloat() / childWidthSum
                childPercentage.add(child1Percentage)
            }
        }
        var current = padLeft
        var currentTop = padTop
        var nextTop = padTop
        var childBottom = 0
        (0 until childCount).forEach {
            val child = getChildAt(it)
            if (child.visibility == GONE) return@forEach
            when(aisDistribution) {
                DISTRIBUTION_FILL -> {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec)
                }
                DISTRIBUTION_EQUAL_CENTERING, DISTRIBUTION_EQUAL_SPACING -> {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec)
                }
                DISTRIBUTION_FILL_EQUALLY -> {
                    // Example: 320 wide with 20 of padding leaves 300; with 3 children and spacing
                    // 6, each gets (300 - 12) / 3 = 96, which is also written into an action
                    // item's content view width.
                    val width = maxWidth - paddingRight - paddingLeft
                    val itemWidth = (width - (childCount - 1) * itemSpacing) / childCount
                    val itemView = child as? CLBaseActionItemView
                    val layoutParams = itemView?.AISContentView?.layoutParams
                    layoutParams?.width = itemWidth
                    measureChild(child, MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
                }
                DISTRIBUTION_FILL_PROPORTIONALLY -> {
                    //占据的总宽度不能超过屏幕宽度
                    val totalWidth = childWidthSum + (childCount - 1) * itemSpacing
                    // When the natural widths plus spacing and 8dp would overflow, itemSpacing is
                    // set to 0 on the field itself, so later children and later passes also use 0,
                    // and the content view is scaled down. Example: maxWidth 300 and width sum 400
                    // give 0.75 - 0.1 = 0.65; the scale never goes below 0.5.
                    if (maxWidth < totalWidth + 8.dpToPx()) {
                        itemSpacing = 0
                        val widthDeductionScaleX = maxWidth.toFloat() / childWidthSum - 0.1f
                        val scaleX = if(widthDeductionScaleX < 0.5f) {
                            0.5f
                        } else {
                            widthDeductionScaleX
                        }
                        val itemView = child as? CLBaseActionItemView
                        itemView?.AISContentView?.apply {
                            this.scaleX = scaleX
                            this.scaleY = scaleX
                        }
                    }
                    val width = (maxWidth - paddingRight - paddingLeft).toFloat()
                    // Each item gets its share of the content width less itemSpacing, measured
                    // exactly at that size.
                    val itemWidth = (width * childPercentage[it] - itemSpacing).toInt()
                    val itemView = child as? CLBaseActionItemView
                    itemView?.AISContentView?.layoutParams?.apply {
                        this.width = itemWidth
                    }
                    measureChild(child, MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
                }
            }
            val lp = child.layoutParams
            var rMargin = 0
            var bMargin = 0
            var lMargin = 0
            if (lp is MarginLayoutParams) {
                lMargin = lp.leftMargin
                rMargin = lp.rightMargin
                bMargin = lp.topMargin
                bMargin = lp.bottomMargin
            }
            // Same wrap rule as onLayout, but tested against padRight.
            if (current + lMargin + child.measuredWidth > padRight && !singleLine) {
                currentTop = nextTop + lineSpacing
                current = padLeft
            }
            if (maxItemsInLine != null) {
                val max = maxItemsInLine?:0
                if (!singleLine && it % max == 0) {
                    currentTop = nextTop + lineSpacing
                    current = padLeft
                }
            }
            val currentLeft = current + lMargin
            val currentRightNew = currentLeft + child.measuredWidth

            // Adds the same half-height offset onLayout uses, so the measured bottom matches the
            // laid-out one.
            nextTop = currentTop + child.measuredHeight
            if (child.measuredHeight < childMaxHeight) {
                nextTop += (childMaxHeight - child.measuredHeight) / 2
            }
            if (currentRightNew > childRight) {
                childRight = currentRightNew
            }
            if (nextTop > childBottom) {
                childBottom = nextTop
            }
            current += rMargin + lMargin + child.measuredWidth + itemSpacing
            // The last child's right and bottom margins are added once to the extents.
            if (it == childCount - 1) {
                childRight += rMargin
                childBottom += bMargin
            }
        }
        childRight += paddingRight
        childBottom += paddingBottom

        // In flow mode the size follows the furthest child edges plus end padding; otherwise it
        // follows the available size minus padding, each clamped by the spec mode.
        val realMeasuredWidth = if (isFlowView) getMeasuredDimension(maxWidth, widthMode, childRight) else getMeasuredDimension(maxWidth, widthMode, padRight)
        val realMeasuredHeight = if (isFlowView) getMeasuredDimension(heightSize, heightMode, childBottom) else getMeasuredDimension(heightSize, heightMode, padBottom)
        setMeasuredDimension(realMeasuredWidth, realMeasuredHeight)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        const val TAG = "CSAisContainer"
        const val FLOW_ALIGNMENT_LEFT = 0
        const val FLOW_ALIGNMENT_CENTER = 1
        const val FLOW_ALIGNMENT_RIGHT = 2

        // FILL, EQUAL_SPACING and EQUAL_CENTERING are treated alike in both measure and layout.
        const val DISTRIBUTION_FILL = 0
        const val DISTRIBUTION_FILL_EQUALLY = 1
        const val DISTRIBUTION_FILL_PROPORTIONALLY = 2
        const val DISTRIBUTION_EQUAL_SPACING = 3
        const val DISTRIBUTION_EQUAL_CENTERING = 4

        const val FLOW_LINE_ALIGNMENT_TOP = 0
        const val FLOW_LINE_ALIGNMENT_CENTER = 1
        const val FLOW_LINE_ALIGNMENT_BOTTOM = 2
    }

    var containerKey: String? = null
}
