/*
 * Lets the user pick a background color, a highlight toggle and a font for one date card, and
 * previews the picks on a card view and a bar view. onCreate reads the starting values from the
 * launching intent, builds the color grid cell by cell, sets up the highlight row and a horizontal
 * font list, and hooks up the save button. The three public fields hold the current choices.
 * clickSave reads them, stores them for the card's event when the app is purchased, and returns
 * them in the result intent.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotro.daysmatter.cosmi.AppearanceDrawables
import com.calvotro.daysmatter.cosmi.DateEventHelper
import androidx.core.content.ContextCompat
import com.calvotro.daysmatter.cosmi.ModelPresenter
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.saveFontIdToImageModelCoroutine
import com.calvotro.daysmatter.cosmi.SwipeBackActivity
import com.calvotro.daysmatter.cosmi.AnalyticsLogger
import com.calvotro.daysmatter.cosmi.UpgradePopupHelper
import com.calvotro.daysmatter.cosmi.ColorGridItem
import com.calvotro.daysmatter.cosmi.ClickAction
import com.calvotro.daysmatter.cosmi.SettingsClickAction
import com.calvotro.daysmatter.cosmi.ArchiveClickActionHandler
import com.calvotro.daysmatter.cosmi.ColorPickerSelectListener
import com.calvotro.daysmatter.cosmi.ColorViewClickHandler
import com.calvotro.daysmatter.cosmi.HighlightCheckListener
import com.calvotro.daysmatter.cosmi.ColorSwatchView
import com.calvotro.daysmatter.cosmi.FontAdapter
import com.calvotro.daysmatter.cosmi.LockState
import com.calvotro.daysmatter.cosmi.ActivityEditColorBinding
import com.calvotro.daysmatter.cosmi.ClickHelper
import com.calvotro.daysmatter.cosmi.AppGlobals
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.ui.views.ColorPickerView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditColorActivity : SwipeBackActivity() {
    lateinit var binding: ActivityEditColorBinding
    var dateCard: DateCardItem? = null
    /**
     * Starts as the sentinel id that also heads the color grid with color 0, and is replaced by
     * the ARG_INIT_COLOR extra when that extra is present.
     */
    @JvmField var selectedColorId: String = "DEFAULT_COLOR_ID"
    var highlightEnabled = false
    /**
     * onCreate overwrites this with the font stored in the card's style sheet, with "fontA" as the
     * fallback both here and there.
     */
    @JvmField var selectedFontId: String = "fontA"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditColorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The launching intent must carry a DateCardItem under ARG_DATE_CARD, because the non-null
        // cast throws if the extra is absent or of another type.
        dateCard = intent.getSerializableExtra("ARG_DATE_CARD") as DateCardItem
        selectedColorId = intent.getStringExtra("ARG_INIT_COLOR") ?: "DEFAULT_COLOR_ID"
        highlightEnabled = intent.getBooleanExtra("ARG_INIT_HIGHLIGHT_ENABLED", false)
        // The preview card takes LockState.HIGHLIGHT_COLOR when the highlight starts on, and 0
        // otherwise.
        dateCard?.setHighlightColor(if (highlightEnabled) LockState.HIGHLIGHT_COLOR else 0)

        setupToolbar()
        // Only the right edge is padded, with 10dp converted to pixels.
        mToolbar.setPadding(0, 0, ClickHelper.dpFloatToPx(10f), 0)

        dateCard?.let { item ->
            val image = DateEventHelper.findBackgroundImage(item.eventId)
            val timeLabel = ModelPresenter.resolveLabel(image)
            // 진입 시점의 영속 폰트 저장
            selectedFontId = image?.getStyleSheetModel()?.fontId
                ?: "fontA"
            binding.eventCard.apply {
                bind(item, timeLabel)
                cardClickable = false
            }
            binding.eventBar.apply {
                setUpView(item)
                cardClickable = false
            }

            // 배경색 즉시 적용
            binding.eventCard.applyBackground(selectedColorId)
            binding.eventBar.updateBackground(selectedColorId)
        }

        // 색상 선택 그리드
        val colors = buildList {
            // The default entry is always first, so the sentinel id used by the fields has a
            // matching cell.
            add(ColorGridItem("DEFAULT_COLOR_ID", 0))
            AppearanceDrawables.listPreviewConfigs().forEach { (id, color) ->
                add(ColorGridItem(id, color))
            }
        }
        val onColorSelected = ArchiveClickActionHandler(1, this@EditColorActivity)
        val picker = binding.colorPicker
        picker.dataList = colors
        @Suppress("UNCHECKED_CAST")
        picker.onColorSelected = onColorSelected as (String) -> Unit
        picker.currentColorId = selectedColorId
        val grid = picker.gridLayout
        // The cells are built here rather than by the picker, so earlier children are removed
        // first and childCount serves as the running index.
        grid.removeAllViews()
        val cellPadding = picker.gap
        for (entry in colors) {
            val index = grid.childCount
            val cell = ColorSwatchView(grid.context)
            cell.aspectRatio = 1.0f
            cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
            cell.clipChildren = false
            cell.clipToPadding = false
            // Cells are placed row by row. With 4 columns, index 6 lands in row 1, column 2.
            val row = index / grid.columnCount
            val column = index % grid.columnCount
            // Zero width and height plus a column weight of 1.0 make the columns share the grid
            // width equally, and aspectRatio 1.0 keeps each cell square.
            val params = GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(column, 1.0f))
            params.width = 0
            params.height = 0
            // 셀끼리 겹치도록 음수 여백 적용 (첫 열·마지막 열은 제외)
            var verticalMargin = -ClickHelper.dpToPx(14)
            var horizontalMargin = -ClickHelper.dpToPx(14)
            // topMargin is set before verticalMargin can change. So the first row's top is -4dp,
            // every other top is -14dp, and only row 1's bottom shrinks to -4dp.
            params.topMargin = if (row == 0) -ClickHelper.dpToPx(4) else verticalMargin
            if (row == 1) {
                verticalMargin = -ClickHelper.dpToPx(4)
            }
            params.bottomMargin = verticalMargin
            // The left edge of column 0 and the right edge of the last column stay at 0, so the
            // overlap never pushes cells past the grid's sides.
            params.leftMargin = if (column == 0) 0 else horizontalMargin
            if (column == grid.columnCount - 1) {
                horizontalMargin = 0
            }
            params.rightMargin = horizontalMargin
            cell.layoutParams = params
            // Each click builds a listener bound to this cell's entry and passes it the clicked
            // view.
            cell.setDebouncedClickListener { ColorPickerSelectListener(picker, entry).invoke(it) }

            val swatch = AppCompatImageView(grid.context, null)
            val swatchParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            swatchParams.gravity = Gravity.CENTER
            swatch.layoutParams = swatchParams
            swatch.scaleType = ImageView.ScaleType.CENTER_INSIDE
            swatch.background = ContextCompat.getDrawable(swatch.context, 2131231263)
            // The preview drawable sits centered in the cell, with 5dp between it and the swatch
            // background.
            val swatchPadding = ClickHelper.dpToPx(5)
            swatch.setPadding(swatchPadding, swatchPadding, swatchPadding, swatchPadding)
            swatch.setImageDrawable(ColorPickerView.ColorDrawableFactory.getPreviewDrawable(swatch.context, entry.id))
            cell.addView(swatch)
            // Only the cell whose id equals the initial color starts selected, and the picker
            // keeps that cell as selectedView. If no id matches, no cell is selected.
            if (picker.currentColorId == entry.id) {
                cell.isSelected = true
                picker.selectedView = cell
            }
            grid.addView(cell)
        }
        // 최소 칸 수까지 빈 셀로 채움
        val minCellCount = picker.minCellCount
        // Blank cells without a swatch, margins or clicks pad the grid up to minCellCount. For
        // example, 7 colors with a minimum of 10 add 3 blanks.
        if (grid.childCount < minCellCount) {
            for (filled in grid.childCount until minCellCount) {
                val index = grid.childCount
                val cell = ColorSwatchView(grid.context)
                cell.aspectRatio = 1.0f
                cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
                val params = GridLayout.LayoutParams(
                    GridLayout.spec(index / grid.columnCount),
                    GridLayout.spec(index % grid.columnCount, 1.0f),
                )
                params.width = 0
                params.height = 0
                cell.layoutParams = params
                cell.isClickable = false
                grid.addView(cell)
            }
        }

        // ── 하이라이트 스위치 ──
        binding.colorSwitch.apply {
            // Taps go to the surrounding itemHighlight row rather than the switch. isChecked is
            // set before the listener is attached, so the initial state does not trigger it.
            isClickable = false
            isChecked = highlightEnabled
            setOnCheckedChangeListener(HighlightCheckListener(this@EditColorActivity))
        }
        binding.itemHighlight.setDebouncedClickListener { ClickAction(this@EditColorActivity, 2).invoke(it) }

        // ── 폰트 RecyclerView ──
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            // The adapter starts with the stored font marked, and each pick goes through
            // SettingsClickAction, whose result is used as a Boolean.
            adapter = FontAdapter(
                context,
                selectedFontId,
                { fontId -> SettingsClickAction(this@EditColorActivity, 1).invoke(fontId) as Boolean },
            )
        }

        binding.buttonSave.setDebouncedClickListener { ColorViewClickHandler(this@EditColorActivity).invoke(it) }
    }

    fun clickSave() {
        // Saving requires a purchase. Otherwise only the upgrade popup appears, and nothing is
        // stored or returned.
        if (AppGlobals.isPurchased(this)) {
            // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                val eventId = dateCard?.eventId
                // Without an event id the stores are skipped, but the chosen values are still
                // returned to the caller.
                if (eventId != null) {
                    ModelPresenter.saveColorSelection(eventId, selectedColorId, null)
                    ModelPresenter.saveHighlight(
                        eventId,
                        if (highlightEnabled) "CCFEFF55" else null,
                    )
                    val fontId = selectedFontId
                    // The font write runs on the presenter's IO dispatcher. withContext suspends
                    // here, so the result is set and the activity finishes only after the write
                    // completes.
                    withContext(ModelPresenter.ioDispatcher) {
                        saveFontIdToImageModelCoroutine(eventId, this@EditColorActivity, fontId)
                    }
                }

                val resultIntent = Intent()
                resultIntent.putExtras(
                    Bundle().apply {
                        putString("RESULT_SELECTED_COLOR_ID", selectedColorId)
                        putBoolean("RESULT_HIGHLIGHT_ENABLED", highlightEnabled)
                        putString("RESULT_FONT_ID", selectedFontId)
                    },
                )
                // The caller reads the choices from the three RESULT_ keys in the returned extras.
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        } else {
            AnalyticsLogger.logAppEvent("show_dialog", "upgrade_dialog", "matter_color")
            // The source is MATTER_COLOR only while the popup is created, and is reset to DEFAULT
            // right after.
            AppGlobals.setSource(AppGlobals.Source.MATTER_COLOR)
            UpgradePopupHelper.createUpgradePopup(this, binding.buttonSave)
            AppGlobals.setSource(AppGlobals.Source.DEFAULT)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Clearing first keeps repeated menu preparation from adding the save item twice.
        menu.clear()
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The back arrow closes the screen without setting a result.
        if (id == android.R.id.home) {
            finish()
        }
        if (id == R.id.action_save) {
            clickSave()
        }
        // Super is called for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

}
