/*
 * A FrameLayout that shows a GridLayout of item views with a bottom bar holding a toggle button,
 * and animates its own height between a collapsed height, which shows a limited number of rows,
 * and a full height. Each GridItem becomes a view through a factory keyed on its type, and
 * setGridItemList picks one of three placement routines by grid mode; each routine assigns row and
 * column cells and marks a selected view. onMeasure works out both heights from the measured
 * width, the column count and an aspect ratio taken from the item views, then reports one of them
 * according to maxMode. expand and collapse set the animator's range and start it, and the
 * animator writes each frame through setCurrentHeight. setGridMode should run before
 * setGridItemList, because it fixes the column count the placement reads.
 */
package com.calvotro.daysmatter.cosmi.ui.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.GridLayout
import android.widget.TextView

import butterknife.R

import com.calvotro.clover_common.IOHelper
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.AppGlobals
import com.calvotro.daysmatter.cosmi.CardClickListener
import com.calvotro.daysmatter.cosmi.ProGuideUpgradeOrWearPushClickListener
import com.calvotro.daysmatter.cosmi.ClickHandler
import com.calvotro.daysmatter.cosmi.DeferredAction
import com.calvotro.daysmatter.cosmi.GridAnimatorListener
import com.calvotro.daysmatter.cosmi.GridItemClickListener
import com.calvotro.daysmatter.cosmi.GridLevelUpdateListener
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade
import com.calvotro.daysmatter.cosmi.ImageMaskDrawable
import com.calvotro.daysmatter.cosmi.ToggleClickListener
import com.calvotro.daysmatter.cosmi.bookCoverConfig
import com.calvotro.daysmatter.cosmi.coverImagePath
import com.calvotro.daysmatter.cosmi.models.BookCoverConfig
import com.google.gson.Gson

/**
 * The view holds two children added in init: the grid first, then the bottom bar, so the bar is
 * drawn over the grid's lower edge.
 */
class ScalableGridView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Plain data holder: type picks the layout in the factory and whether the item spans a whole
     * row, count is shown only by type 0, and isCustom is read only in grid mode 2.
     */
    class GridItem {
        @JvmField var type = 0
        @JvmField var itemId: String? = null
        @JvmField var imagePath: String? = null
        @JvmField var title: String? = null
        @JvmField var subtitle: String? = null
        @JvmField var count = 0
        @JvmField var isCustom = false

        // Items of type 5 and 6 take a whole row of the grid.
        val isFullRow: Boolean
            get() = type == 5 || type == 6

        constructor() {}
        constructor(type: Int) {
            this.type = type
        }

        /**
         * Returns null for a null item or any type outside 0 to 7; the placement routines
         * dereference the result with !!, so lists must hold only those types. Views are inflated
         * with no parent, so the layout params come from the placement code.
         */
        object GridItemViewFactory {
            fun createView(context: Context?, item: GridItem?): View? {
                if (item == null) {
                    return null
                }
                return when (item.type) {
                    // Type 0 gets a masked image background, a title and its count rendered as
                    // text.
                    0 -> {
                        val cardView = LayoutInflater.from(context)
                            .inflate(2131558640, null)
                        cardView.background = ImageMaskDrawable(
                            context, cardView, item.imagePath, 0, true
                        )
                        (cardView.findViewById<View>(R.id.title) as TextView).text = item.title
                        (cardView.findViewById<View>(2131362470) as TextView).text = item.count.toString()
                        cardView
                    }

                    1 -> {
                        val emojiView = LayoutInflater.from(context)
                            .inflate(2131558638, null)
                        (emojiView.findViewById<View>(2131362297) as ImageView).setImageDrawable(
                            ImageMaskDrawable(
                                context, emojiView, item.imagePath, 0, false
                            )
                        )
                        emojiView
                    }

                    // Types 2 and 7 share one layout; setting ratio to 1 here is what the
                    // placement code later copies into mRatio, which makes rows as tall as a
                    // column is wide.
                    2, 7 -> {
                        val cardView = LayoutInflater.from(context)
                            .inflate(2131558639, null) as FixedRatioLayout
                        cardView.ratio = 1f
                        UniversalImageLoaderFacade.getInstance()
                            .load(cardView.findViewById<View>(2131362288) as ImageView, item.imagePath)
                        cardView.isClickable = true
                        cardView
                    }

                    3 -> {
                        val cardView = LayoutInflater.from(context)
                            .inflate(2131558636, null)
                        cardView.background = ImageMaskDrawable(
                            context, cardView, null, 2131231016, true
                        )
                        cardView
                    }

                    // Type 4 is inflated as-is, with no item data bound to it.
                    4 -> LayoutInflater.from(context)
                        .inflate(2131558637, null)

                    // Type 5 shows a title and a subtitle, and type 6 shows only a title; both are
                    // marked not clickable and both span a full row during placement.
                    5 -> {
                        val dividerView = LayoutInflater.from(context)
                            .inflate(2131558641, null)
                        dividerView.findViewById<TextView>(2131362792).text = item.title
                        dividerView.findViewById<TextView>(2131362725).text = item.subtitle
                        dividerView.isClickable = false
                        dividerView
                    }

                    6 -> {
                        val dividerView = LayoutInflater.from(context)
                            .inflate(2131558664, null)
                        dividerView.findViewById<TextView>(2131362792).text = item.title
                        dividerView.isClickable = false
                        dividerView
                    }

                    else -> null
                }
            }
        }
    }

    /**
     * A single-method interface, so callers can assign a lambda to onItemClickListener.
     */
    fun interface OnItemClickListener {
        fun onItemClick(item: GridItem)
    }

    /**
     * Builds the cover list: a type 4 item first, then one type 1 item per icon id of the config's
     * first entry. A custom path is inserted at index 1, right after the type 4 item; with icons a
     * and b and a custom path p the order is type 4, p, a, b.
     */
    object CoverItemLoader {
        fun buildCoverItems(context: Context, customCoverImagePath: String?): ArrayList<GridItem> {
            val coverItemList: ArrayList<GridItem> = ArrayList()
            coverItemList.add(GridItem(4))
            // The parsed config is stored in the shared bookCoverConfig, so the asset is read and
            // parsed only on the first call; the asset must parse to a config with at least one
            // entry, or the next lines throw.
            if (bookCoverConfig == null) {
                val bookCoverConfigJson = IOHelper.loadStringFromAssets(context, PATH_BOOK_COVER_JSON)
                bookCoverConfig = Gson().fromJson(bookCoverConfigJson, BookCoverConfig::class.java)
            }
            val config = bookCoverConfig
            for (iconId in config!!.first().icons) {
                val item = GridItem(1)
                item.itemId = iconId
                item.imagePath = coverImagePath(iconId)
                coverItemList.add(item)
            }
            if (customCoverImagePath != null) {
                val customCoverItem = GridItem(1)
                customCoverItem.itemId = ID_CUSTOM_COVER
                customCoverItem.imagePath = customCoverImagePath
                coverItemList.add(1, customCoverItem)
            }
            return coverItemList
        }
    }

    private val gridLayout: GridLayout
    private val shrinkContainer: FrameLayout
    private val shrinkButton: TextView
    /**
     * Grid mode 0 to 4; it selects backgrounds, the row and column counts, the placement routine
     * and the click listeners.
     */
    private var gridMode = 0
    /**
     * Written by the height animator through setCurrentHeight.
     */
    var currentHeight = 0
        private set
    /**
     * Number of rows visible while collapsed; setGridMode overwrites it for modes 1 to 4.
     */
    var initRowCount = 2
        private set
    /**
     * Height of one grid row in pixels, recomputed in onMeasure from the width and mRatio.
     */
    private var itemHeight = 0
    /**
     * shrunkHeight and fullHeight are the two endpoints that expand and collapse animate between.
     */
    private var shrunkHeight = 0
    private var fullHeight = 0
    @JvmField
    var maxMode = false
    var scaleAnimator: ObjectAnimator? = null
    /**
     * Row height divided by column width, copied from the first FixedRatioLayout item view; while
     * it stays 0, itemHeight comes out as 0, and setGridItemList never resets it.
     */
    var mRatio = 0f
    private var buttonOpenText: String? = null
    private var buttonCloseText: String? = null
    var mDrawableRight: Drawable? = null
    var viewDivider: View? = null
    var onItemClickListener: OnItemClickListener? = null
    var initSelectedId: String? = null
    var mSelectedView: View? = null
    var gridItemList: List<GridItem>? = null
        private set
    /**
     * Set by setGridItemList; when it is false, onMeasure keeps the plain FrameLayout measurement.
     */
    var needMeasureHeight = true
    private var needShrinkButton = true
    var needAutoOpen = false
    var needDisplayHalfLineWhenClose = false
        set(value) {
            field = value
            if (value && bottomShadow == null) {
                val shadowView = View(context)
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                params.bottomMargin = SHRINK_LAYOUT_HEIGHT
                shadowView.layoutParams = params
                shadowView.setBackgroundResource(2131230948)
                bottomShadow = shadowView
                post(DeferredAction(1, this))
            }
        }
    @JvmField var bottomShadow: View? = null

    /**
     * The open text also goes straight onto the button because the view starts collapsed; the
     * close text is only stored, and expand or onMeasure applies it.
     */
    fun setButtonOpenText(text: String?): ScalableGridView {
        buttonOpenText = text
        shrinkButton.text = text
        return this
    }

    fun setButtonCloseText(text: String?): ScalableGridView {
        buttonCloseText = text
        return this
    }

    /**
     * Mode 3 uses the card routine, mode 4 the second card routine, and every other mode the plain
     * one. The measure flag and requestLayout make onMeasure recompute both heights for the new
     * rows.
     */
    fun setGridItemList(itemList: List<GridItem>?): ScalableGridView {
        gridItemList = itemList
        if (gridMode == 3) {
            setGridItemList_Card(itemList)
        } else if (gridMode == 4) {
            setGridItemList_Card_V2(itemList)
        } else {
            setGridItemList_Other(itemList)
        }
        needMeasureHeight = true
        requestLayout()
        return this
    }

    /**
     * Places item i at row i / columnCount and column i % columnCount, ignoring isFullRow; with 4
     * columns, item 5 lands at row 1, column 1. Views are removed even when the list is null.
     */
    private fun setGridItemList_Other(itemList: List<GridItem>?): ScalableGridView {
        gridLayout.removeAllViews()
        if (itemList != null) {
            val columnCount = gridLayout.columnCount
            for (i in itemList.indices) {
                val item = itemList[i]
                val itemView = GridItem.GridItemViewFactory.createView(context, item)
                if (mRatio == 0f && itemView is FixedRatioLayout) {
                    mRatio = itemView.ratio
                }
                // In mode 2, custom items on screens that are not large get the upgrade listener
                // and all other items get the card listener; the other modes use ClickHandler.
                if (gridMode == 2) {
                    if (!AppGlobals.isLargeScreen(context) && item.isCustom) {
                        ViewHelper.setOnClickListenerWithoutDuplicate(
                            itemView!!,
                            ProGuideUpgradeOrWearPushClickListener(1, this)
                        )
                    } else {
                        ViewHelper.setOnClickListenerWithoutDuplicate(
                            itemView!!,
                            CardClickListener(this, 1, item)
                        )
                    }
                } else {
                    ViewHelper.setOnClickListenerWithoutDuplicate(
                        itemView!!,
                        ClickHandler(this, 0, item)
                    )
                }

                // ignore item type
                val params = GridLayout.LayoutParams()
                // Zero size with FILL and a column weight of 1 makes the columns share the width
                // equally; a row weight of 0 keeps the rows from stretching.
                params.width = 0
                params.height = 0
                params.columnSpec = GridLayout.spec(
                    i % columnCount, 1, GridLayout.FILL, 1f
                )
                params.rowSpec = GridLayout.spec(i / columnCount, 1, GridLayout.FILL, 0f)
                // The first item is selected by default, and a later item whose id equals
                // initSelectedId takes the selection over.
                if (i == 0) {
                    mSelectedView = itemView
                    itemView.isSelected = true
                }
                if (initSelectedId != null && initSelectedId == item.itemId) {
                    if (mSelectedView != null) {
                        mSelectedView!!.isSelected = false
                    }
                    itemView.isSelected = true
                    mSelectedView = itemView
                }
                gridLayout.addView(itemView, params)
            }
        }
        return this
    }

    /**
     * Walks a cursor (x, y); index counts cells used in the current row. A null list leaves the
     * current views in place. With 6 columns, two regular items leave x at 2, so a divider moves
     * to row 1 and spans all 6 columns, y then becomes 2, and the next item lands at (0, 2).
     */
    private fun setGridItemList_Card(itemList: List<GridItem>?): ScalableGridView {
        if (itemList != null) {
            gridLayout.removeAllViews()
            viewDivider = null
            val dataSize = itemList.size
            val columnCount = gridLayout.columnCount
            var count = 0
            var y = 0
            var x = 0
            var index = 0
            for (item in itemList) {
                val itemView = GridItem.GridItemViewFactory.createView(context, item)
                if (mRatio == 0f && itemView is FixedRatioLayout) {
                    mRatio = itemView.ratio
                }
                if (item.type == 6) {
                    // The last type 6 view is kept so that onMeasure can use its measured height
                    // in place of one row.
                    viewDivider = itemView
                }
                var itemSpan = 1
                if (item.isFullRow) {
                    itemSpan = columnCount
                    if (x != 0) {
                        y++
                    }
                    x = 0
                    index = 0
                }
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    itemView!!, CardClickListener(this, 1, item)
                )
                val params = GridLayout.LayoutParams()
                params.width = 0
                // Fixed-ratio views take their height from the row, while other views, such as
                // dividers, keep their own content height.
                params.height = if (itemView is FixedRatioLayout) 0 else FrameLayout.LayoutParams.WRAP_CONTENT
                params.columnSpec = GridLayout.spec(x, itemSpan, GridLayout.FILL, 1f)
                params.rowSpec = GridLayout.spec(y, 1, GridLayout.FILL, 0f)
                if (initSelectedId != null && initSelectedId == item.itemId) {
                    if (mSelectedView != null) {
                        mSelectedView!!.isSelected = false
                    }
                    itemView.isSelected = true
                    mSelectedView = itemView
                }
                gridLayout.addView(itemView, params)
                if (item.isFullRow) {
                    y++
                } else {
                    index++
                    x = index % columnCount
                    if (index >= columnCount) {
                        y++
                        index = 0
                        x = 0
                    }
                }
                count++
            }
        }
        return this
    }

    /**
     * Places views exactly like the card routine, but uses GridItemClickListener and lets only
     * type 7 items take the selection.
     */
    private fun setGridItemList_Card_V2(itemList: List<GridItem>?): ScalableGridView {
        if (itemList != null) {
            gridLayout.removeAllViews()
            viewDivider = null
            val dataSize = itemList.size
            val columnCount = gridLayout.columnCount
            var count = 0
            var y = 0
            var x = 0
            var index = 0
            for (item in itemList) {
                val itemView = GridItem.GridItemViewFactory.createView(context, item)
                if (mRatio == 0f && itemView is FixedRatioLayout) {
                    mRatio = itemView.ratio
                }
                if (item.type == 6) {
                    viewDivider = itemView
                }
                var itemSpan = 1
                if (item.isFullRow) {
                    itemSpan = columnCount
                    if (x != 0) {
                        y++
                    }
                    x = 0
                    index = 0
                }
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    itemView!!, GridItemClickListener(this, item)
                )
                val params = GridLayout.LayoutParams()
                params.width = 0
                params.height = if (itemView is FixedRatioLayout) 0 else FrameLayout.LayoutParams.WRAP_CONTENT
                params.columnSpec = GridLayout.spec(x, itemSpan, GridLayout.FILL, 1f)
                params.rowSpec = GridLayout.spec(y, 1, GridLayout.FILL, 0f)
                if (item.type == 7) {
                    // With initSelectedId null, a type 7 item with a null id also matches, since
                    // both sides are null.
                    if (initSelectedId == item.itemId) {
                        if (mSelectedView != null) {
                            mSelectedView!!.isSelected = false
                        }
                        itemView.isSelected = true
                        mSelectedView = itemView
                    }
                }
                gridLayout.addView(itemView, params)
                if (item.isFullRow) {
                    y++
                } else {
                    index++
                    x = index % columnCount
                    if (index >= columnCount) {
                        y++
                        index = 0
                        x = 0
                    }
                }
                count++
            }
        }
        return this
    }

    /**
     * Modes 2, 3 and 4 show 3 rows in 6 columns, mode 1 shows 1 row, mode 0 keeps the current
     * counts and changes only the backgrounds, and other values change nothing but the stored
     * mode.
     */
    fun setGridMode(gridMode: Int): ScalableGridView {
        this.gridMode = gridMode
        val rowLayout = shrinkContainer
        when (gridMode) {
            2, 3, 4 -> {
                initRowCount = 3
                gridLayout.setColumnCount(6)
                setBackgroundResource(2131099679)
                rowLayout.setBackgroundResource(2131099679)
            }
            0 -> {
                setBackgroundResource(2131100394)
                rowLayout.setBackgroundResource(2131100410)
            }
            1 -> {
                initRowCount = 1
                setBackgroundResource(2131099679)
                rowLayout.setBackgroundResource(2131099679)
            }
            else -> {}
        }
        return this
    }

    /**
     * Call this after setGridMode, which would otherwise overwrite the value.
     */
    fun setInitRowCount(initRowCount: Int): ScalableGridView {
        this.initRowCount = initRowCount
        return this
    }

    /**
     * Runs only from the collapsed state. scaleAnimator is created in init, so it is non-null
     * here. maxMode is set before the animation starts, so measures taken during the animation
     * already see the expanded state.
     */
    fun expand() {
        if (!maxMode) {
            scaleAnimator!!.setIntValues(shrunkHeight, fullHeight)
            maxMode = true
            if (!needShrinkButton) {
                shrinkContainer.visibility = GONE
            } else {
                shrinkButton.text = buttonCloseText
            }
            scaleAnimator!!.start()
        }
    }

    /** The reverse of [expand]: runs only from the expanded state. */
    fun collapse() {
        if (maxMode) {
            scaleAnimator!!.setIntValues(fullHeight, shrunkHeight)
            maxMode = false
            // The bar is shown again because expand hides it when no shrink button is needed.
            shrinkContainer.visibility = VISIBLE
            shrinkButton.text = buttonOpenText
            scaleAnimator!!.start()
        }
    }

    /**
     * ObjectAnimator calls this setter on each frame for the CurrentHeight property; it needs
     * layoutParams to exist, which holds once the view is attached to a parent.
     */
    fun setCurrentHeight(currentHeight: Int): ScalableGridView {
        this.currentHeight = currentHeight
        layoutParams.height = currentHeight
        requestLayout()
        return this
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!needMeasureHeight) {
            return
        }
        if (null != bottomShadow) {
            bottomShadow!!.visibility = GONE
        }
        var height = 0
        val rowCount = gridLayout.rowCount
        val rowLayout = shrinkContainer
        // With no rows, shrunkHeight takes whatever fullHeight already holds, which is 0 before
        // any rows were measured.
        if (rowCount == 0) {
            shrunkHeight = fullHeight
            rowLayout.visibility = GONE
        } else {
            // The 16dp are the grid's two 8dp side margins. The width is divided as an Int before
            // it is scaled; for example, 1080px wide with 48px of margins and no padding gives
            // 1032 / 6 = 172, and 172 × 1.0 = 172.
            itemHeight =
                ((measuredWidth - paddingLeft - paddingRight - ViewHelper.dp2px(16f)) / gridLayout.columnCount * mRatio).toInt()
            // Card modes use the grid's measured height, because divider rows wrap their content,
            // and they always add the bar height. The other modes count rows × itemHeight,
            // replacing one row with the divider's height when there is a divider.
            if (gridMode == 3 || gridMode == 4) {
                fullHeight = gridLayout.measuredHeight + SHRINK_LAYOUT_HEIGHT + paddingTop + paddingBottom
            } else {
                val totalHeight = gridLayout.rowCount * itemHeight
                height = totalHeight
                if (viewDivider != null) {
                    height = totalHeight - itemHeight + viewDivider!!.measuredHeight
                }
                // The bar height is added only when a button is used and some rows are hidden
                // while collapsed.
                fullHeight = if (!needShrinkButton || gridLayout.rowCount <= initRowCount) {
                    height + paddingTop + paddingBottom
                } else {
                    height + SHRINK_LAYOUT_HEIGHT + paddingTop + paddingBottom
                }
            }
            // For example, with itemHeight 172, 3 rows and a 90px bar, the collapsed height is 606
            // plus padding; the half-line option adds 86, making the shadow 86px tall.
            if (rowCount > initRowCount) {
                height = itemHeight * initRowCount + SHRINK_LAYOUT_HEIGHT
                shrunkHeight = height + paddingTop + paddingBottom
                if (viewDivider != null) {
                    shrunkHeight -= itemHeight
                    shrunkHeight += viewDivider!!.measuredHeight
                }
                rowLayout.visibility = VISIBLE
                if (needDisplayHalfLineWhenClose && null != bottomShadow) {
                    shrunkHeight += (itemHeight * 0.5).toInt()
                    bottomShadow!!.layoutParams.height = (itemHeight * 0.5).toInt()
                    bottomShadow!!.visibility = VISIBLE
                }
            } else {
                // Every row fits, so the bar is hidden, and this case makes no divider adjustment.
                height = itemHeight * rowCount
                shrunkHeight = height + paddingTop + paddingBottom
                rowLayout.visibility = GONE
            }
        }
        // The width comes straight from the spec, and only the height switches between the two
        // endpoints. The arrow drawable's level is set to 10000 when expanded and 0 when
        // collapsed.
        if (maxMode) {
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec), fullHeight
            )
            if (!needShrinkButton) {
                rowLayout.visibility = GONE
                if (null != bottomShadow) {
                    bottomShadow!!.visibility = GONE
                }
            } else {
                shrinkButton.text = buttonCloseText
                mDrawableRight!!.level = 10000
            }
        } else {
            mDrawableRight!!.level = 0
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), shrunkHeight)
        }
    }

    /**
     * Sets the state flag without animating; it takes effect at the next measure.
     */
    fun setMaxMode(maxMode: Boolean) {
        this.maxMode = maxMode
    }

    /**
     * Read by expand and onMeasure; this setter does not request a new layout.
     */
    fun setNeedShrinkButton(needShrinkButton: Boolean) {
        this.needShrinkButton = needShrinkButton
    }

    companion object {
        /**
         * Height of the bottom bar; it is also used as the shadow's bottom margin and in both
         * height sums.
         */
        @JvmField val SHRINK_LAYOUT_HEIGHT = ViewHelper.dp2px(30f)

        private const val ID_CUSTOM_COVER = "ID_CUSTOM_COVER"
        private const val PATH_BOOK_COVER_JSON = "cl_assets_dmtr/config/book/book_cover.json"
    }

    /**
     * The grid starts with 4 columns in horizontal order. The arrow drawable is mutated so that
     * level changes do not reach other users of the same resource. The animator runs for 300ms,
     * and its start value of 0 is replaced by expand and collapse.
     */
    init {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = ViewHelper.dp2px(8f)
            rightMargin = ViewHelper.dp2px(8f)
        }
        gridLayout = GridLayout(context)
        gridLayout.setColumnCount(4)
        gridLayout.setOrientation(GridLayout.HORIZONTAL)
        gridLayout.setLayoutParams(params)
        val frameParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SHRINK_LAYOUT_HEIGHT).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
        shrinkContainer = FrameLayout(context)
        shrinkContainer.isClickable = true
        shrinkContainer.layoutParams = frameParams
        shrinkButton = TextView(context)
        shrinkButton.gravity = Gravity.CENTER
        shrinkButton.isClickable = true
        shrinkButton.setBackgroundResource(2131230849)
        shrinkButton.setTextColor(Color.parseColor("#B0B0B0"))
        shrinkButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        shrinkButton.setPadding(
            ViewHelper.dp2px(14f),
            ViewHelper.dp2px(2f),
            ViewHelper.dp2px(14f),
            ViewHelper.dp2px(4f)
        )


        mDrawableRight = resources.getDrawable(2131231296).mutate()
        mDrawableRight!!.setBounds(
            0,
            ViewHelper.dp2px(2f),
            ViewHelper.dp2px(10f),
            ViewHelper.dp2px(8f)
        )
        shrinkButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, mDrawableRight, null
        )
        shrinkButton.compoundDrawablePadding = ViewHelper.dp2px(4f)
        scaleAnimator = ObjectAnimator.ofInt(this, "CurrentHeight", 0).apply {
            duration = 300
            addUpdateListener(GridLevelUpdateListener(this@ScalableGridView))
            addListener(GridAnimatorListener(this@ScalableGridView))
        }

        shrinkButton.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
            setMargins(0, ViewHelper.dp2px(2f), 0, 0)
        }
        // Adding the grid before the bar puts the bar on top, so it covers the grid's bottom edge.
        shrinkButton.setOnClickListener(ToggleClickListener(0, this@ScalableGridView))
        shrinkContainer.addView(shrinkButton)
        this.addView(gridLayout)
        this.addView(shrinkContainer)
        buttonOpenText = context.getString(2131886610)
        buttonCloseText = context.getString(2131886206)
        shrinkButton.text = buttonOpenText
    }
}
