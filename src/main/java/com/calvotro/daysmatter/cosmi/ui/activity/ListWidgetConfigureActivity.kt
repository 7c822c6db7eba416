/*
 * Configures a list-style home screen widget: the user picks a category and sets a background
 * color, an on-top toggle, a subcategory toggle and transparency, while a preview shows event
 * cells for the chosen settings. onCreate loads the widget's stored WidgetInfo, derives its size
 * from the provider class name, builds the category adapter and reconciles the stored category
 * with the adapter's selection, all before calling super.onCreate. initViews and getPreviewView
 * read the lateinit widgetInfo and adapter, so both must be assigned first. saveConfiguration
 * stores WidgetInfo as JSON in shared preferences keyed by the widget id, refreshes the widget and
 * returns RESULT_OK with that id.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.Toast

import com.calvotro.daysmatter.R
import com.calvotro.daysmatter.cosmi.AppearanceDrawables
import com.calvotro.daysmatter.cosmi.BackgroundColorListener
import com.calvotro.daysmatter.cosmi.BaseConfigureActivity
import com.calvotro.daysmatter.cosmi.CategoryAdapter
import com.calvotro.daysmatter.cosmi.ListWidgetCategoryClickListener
import com.calvotro.daysmatter.cosmi.CategoryExistCoroutine
import com.calvotro.daysmatter.cosmi.CategorySyncRunnable
import com.calvotro.daysmatter.cosmi.CoroutineHelper
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.DateCardHelper
import com.calvotro.daysmatter.cosmi.EventRepository
import com.calvotro.daysmatter.cosmi.GetAllDateCategoryCoroutine
import com.calvotro.daysmatter.cosmi.ListViewBinding
import com.calvotro.daysmatter.cosmi.MatterIconCodec
import com.calvotro.daysmatter.cosmi.ListWidgetOnTopSelector
import com.calvotro.daysmatter.cosmi.PredicateAdapter
import com.calvotro.daysmatter.cosmi.CSPreferenceStore
import com.calvotro.daysmatter.cosmi.PrivacyPresentation
import com.calvotro.daysmatter.cosmi.SelectEventClickHandler
import com.calvotro.daysmatter.cosmi.WidgetConfigActionHandler
import com.calvotro.daysmatter.cosmi.WidgetConfigCallback2
import com.calvotro.daysmatter.cosmi.AbstractWidgetProvider.WidgetHelper
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.coverImagePath
import com.calvotro.daysmatter.cosmi.ModelPresenter
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.WidgetInfo
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem
import com.google.gson.Gson

import java.util.ArrayList

/**
 * Supplies the root layout, title, preview, settings controls and save step to
 * BaseConfigureActivity for list widgets.
 */
class ListWidgetConfigureActivity : BaseConfigureActivity() {
    /**
     * Assigned in initViews, so getRootLayout must not run before initViews has built it.
     */
    lateinit var binding: ListViewBinding

    /**
     * Assigned in onCreate before super.onCreate; it holds the category selection that
     * saveConfiguration reads.
     */
    lateinit var adapter: CategoryAdapter
    /**
     * The widget's stored category as loaded, captured before onCreate replaces it with the
     * adapter's selection.
     */
    @JvmField
    var initialCategoryId: String? = null
    /**
     * Loaded per widget id in onCreate; its size field is overwritten there from the provider
     * class, not taken from storage.
     */
    lateinit var widgetInfo: WidgetInfo

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun getRootLayout(): LinearLayout = binding.rootView

    override fun getWidgetTitle(): String {
        // isEmptyConfig is set in onCreate when the stored info has neither an event id nor a
        // category id.
        return if (isEmptyConfig) {
            getString(R.string.category_not_found_hint)
        } else {
            getString(R.string.select_category)
        }
    }

    /**
     * Builds the preview from the category's events: an optional on-top item comes first, then the
     * list is truncated to a size-dependent count and each event is inflated as a cell into a
     * column (size 1) or a two-column grid (larger sizes).
     */
    override fun getPreviewView(): View {
        val info = widgetInfo
        val cellWidth = 140.dpToPx()
        val padding = 4.dpToPx()

        val container = LayoutInflater.from(this).inflate(R.layout.layout_widget_list_preview, null)

        // Events of the widget's category
        val dateEventItems = EventRepository.getInstance(this).getDateCards(info.categoryId, info.isShowChild)?.toMutableList()

        // Items matched by ListWidgetOnTopSelector are dropped, then the top item, if one exists,
        // is inserted at index 0, so it leads the list and counts toward maxItems.
        if (info.isShowOnTopFirst) {
            dateEventItems?.removeIf(PredicateAdapter(ListWidgetOnTopSelector()))
            val topEvent = DateEventHelper.getTopItem()
            if (topEvent != null) {
                dateEventItems?.add(0, topEvent)
            }
        }

        val eventItemContainer = container.findViewById<FrameLayout>(R.id.mEventItemContainer)
        // Used only for size 1, where each cell is stacked in the vertical LinearLayout with 4dp
        // margins on the left, right and top.
        val outerLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = padding
            rightMargin = padding
            topMargin = padding
        }

        val maxItems: Int
        val scrollContainer: ViewGroup
        val innerLayoutParams: FrameLayout.LayoutParams

        // Size 1 shows 3 cells in a 148dp-wide column (140 + 2 × 4). Sizes 2 and 3 show 6 or 10
        // cells in a two-column grid 296dp wide (280 + 4 × 4), with 4 or 6 rows.
        when (info.size) {
            1 -> {
                maxItems = 3
                scrollContainer = LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                }
                outerLayoutParams.width = cellWidth
                innerLayoutParams = FrameLayout.LayoutParams(cellWidth + 2 * padding, FrameLayout.LayoutParams.MATCH_PARENT)
            }
            2 -> {
                maxItems = 6
                scrollContainer = GridLayout(this).apply {
                    alignmentMode = GridLayout.ALIGN_BOUNDS
                    orientation = GridLayout.HORIZONTAL
                    rowCount = 4
                    columnCount = 2
                }
                innerLayoutParams = FrameLayout.LayoutParams(cellWidth * 2 + 4 * padding, FrameLayout.LayoutParams.MATCH_PARENT)
            }
            else -> {
                maxItems = 5 * 2
                scrollContainer = GridLayout(this).apply {
                    alignmentMode = GridLayout.ALIGN_BOUNDS
                    orientation = GridLayout.HORIZONTAL
                    rowCount = 6
                    columnCount = 2
                }
                innerLayoutParams = FrameLayout.LayoutParams(cellWidth * 2 + 4 * padding, FrameLayout.LayoutParams.MATCH_PARENT)
            }
        }

        val imageView = container.findViewById<ImageView>(R.id.IV_widget_background)
        imageView.setImageResource(info.getBackgroundRes(this, true))
        // backgroundAlpha is scaled as a percentage onto the 0–255 range, for example 50 × 2.55 =
        // 127.5, truncated to 127.
        imageView.imageAlpha = (info.backgroundAlpha * 2.55).toInt()

        if (!dateEventItems.isNullOrEmpty()) {
            container.findViewById<ImageView>(R.id.llEvents).visibility = View.VISIBLE
            // take(maxItems) drops events beyond the layout's capacity, so a size 1 preview shows
            // at most the first 3.
            dateEventItems.take(maxItems).forEachIndexed { index, item ->
                val widgetCellView = LayoutInflater.from(this).inflate(R.layout.widget_list_cell, null).apply {
                    val tvTitle = findViewById<TextView>(R.id.mTvTitle)
                    val tvDate = findViewById<TextView>(R.id.mTvDate)
                    val ivBadge = findViewById<ImageView>(R.id.mIvIcon)
                    val llRoot = findViewById<LinearLayout>(R.id.llWidgetListCell)
                    val ivCustomIcon = findViewById<ImageView>(R.id.iv_custom_icon)

                    val days = item.days
                    tvTitle.text = item.title

                    if (tvDate != null) {
                        tvDate.text = days.toString()
                    }
                    // Day counts of five digits or more (above 9999) get a smaller 14dp font so
                    // they fit the cell; shorter counts use 18dp.
                    if (days > 9999) {
                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                    } else {
                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
                    }

                    val badgeBitmap = AppearanceDrawables.createTintedIcon(
                        this@ListWidgetConfigureActivity,
                        item.colorId,
                        item.isOutOfDate(),
                    )
                    tvTitle.setTextColor(info.getTextColor(this@ListWidgetConfigureActivity))
                    llRoot.setBackgroundResource(info.cellBackgroundRes)
                    setPadding(0, 0, 0, 0)
                    ivBadge.setImageBitmap(badgeBitmap)

                    // The custom icon is shown only when the icon id yields a URL; otherwise it is
                    // hidden and the title gets 4dp of left padding in its place.
                    if (item.iconId != null) {
                        val iconUrl = MatterIconCodec.buildIconUrl(item.iconId!!)
                        if (iconUrl != null) {
                            ivCustomIcon.visibility = View.VISIBLE
                            UniversalImageLoaderFacade.instance().load(ivCustomIcon, iconUrl)
                        } else {
                            ivCustomIcon.visibility = View.GONE
                            tvTitle.setPadding(4.dpToPx(), 0, 0, 0)
                        }
                    } else {
                        ivCustomIcon.visibility = View.GONE
                        tvTitle.setPadding(4.dpToPx(), 0, 0, 0)
                    }
                }

                // In the grid, cells fill row by row: index 5 gives row 5 / 2 = 2 and column 5 mod
                // 2 = 1.
                if (info.size == 1) {
                    scrollContainer.addView(widgetCellView, outerLayoutParams)
                } else {
                    val rowIndex = index / 2
                    val colIndex = index.mod(2)
                    val layoutParams = GridLayout.LayoutParams(
                        GridLayout.spec(rowIndex),
                        GridLayout.spec(colIndex),
                    ).apply {
                        width = cellWidth
                        leftMargin = padding
                        rightMargin = padding
                        topMargin = padding
                    }
                    scrollContainer.addView(widgetCellView, layoutParams)
                }
            }
            // Clears the container so only the freshly built scroll container remains in it.
            eventItemContainer.removeAllViews()
            eventItemContainer.addView(scrollContainer, innerLayoutParams)
        } else {
            // With no events (or a null list), a placeholder cell is shown and the llEvents image
            // is hidden.
            val emptyView = LayoutInflater.from(this).inflate(R.layout.widget_list_cell_empty, null)
            eventItemContainer.addView(emptyView, innerLayoutParams)
            container.findViewById<ImageView>(R.id.llEvents).visibility = View.GONE
        }
        return container
    }

    /**
     * This screen provides no RemoteViews.
     */
    override fun getRemoteViews(): RemoteViews? = null

    /**
     * Inflates the category list layout and binds it by hand: a missing listView id throws with
     * the resource name. It then adds the color selector, two switches and the transparency
     * slider.
     */
    override fun initViews() {
        val customView = layoutInflater.inflate(R.layout.listview, null, false)
        val listView = ViewBindingHelper.findChildViewById(R.id.listView, customView) as ListView?
        if (listView == null) {
            val resources = customView.resources
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.listView)}")
        }
        binding = ListViewBinding(customView as LinearLayout, listView)
        listView.adapter = adapter
        listView.onItemClickListener = ListWidgetCategoryClickListener(this)
        binding.listView.isNestedScrollingEnabled = true

        // Three options carrying the values 2, 1 and 0; the selector starts on the one matching
        // widgetInfo.backgroundColor.
        val menuOptions = listOf(
            BaseConfigureActivity.ConfigMenuItem(getString(R.string.date_card_layout), 2, null),
            BaseConfigureActivity.ConfigMenuItem(getString(R.string.date_list_layout), 1, null),
            BaseConfigureActivity.ConfigMenuItem(getString(R.string.date_other_layout), 0, null),
        )

        setupSelector(
            getString(R.string.card_background_color),
            menuOptions,
            widgetInfo.backgroundColor,
            BackgroundColorListener(this)
        )
        // Each switch is tagged and starts from the stored flag; its handler receives this
        // activity and a numeric code.
        addSwitchItem("TAG_ON_TOP", getString(R.string.on_top_card), widgetInfo.isShowOnTopFirst, WidgetConfigCallback2(1, this))
        addSwitchItem("TAG_CHILD_EVENT", getString(R.string.show_subcategory), widgetInfo.isShowChild, WidgetConfigActionHandler(2, this))
        setupSlider(getString(R.string.background_transparency), widgetInfo.backgroundAlpha, SelectEventClickHandler(1, this))
        // Posting runs CategorySyncRunnable from the UI thread's message queue after initViews has
        // returned.
        listView.post(CategorySyncRunnable(this))
    }

    override fun getConfirmText(): String = getString(R.string.select_diary_list)

    /**
     * The adapter's selection wins when it differs from the stored id. For example, stored "a"
     * with selected "b" saves "b", and a null selection keeps "a".
     */
    override fun saveConfiguration() {
        var currentCategoryId = widgetInfo.categoryId
        val selectedId = adapter.selectedCategoryId

        if (selectedId != null && (currentCategoryId == null || !currentCategoryId.equals(selectedId))) {
            currentCategoryId = selectedId
        }

        // With no category at all, a hint is shown and the activity stays open.
        if (currentCategoryId == null) {
            Toast.makeText(this, R.string.config_widget_event_tips, Toast.LENGTH_SHORT).show()
            return
        }

        widgetInfo.categoryId = currentCategoryId
        // commit writes synchronously, so the JSON is stored before the widget update below
        // starts.
        applicationContext
            .getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", Context.MODE_MULTI_PROCESS)
            .edit()
            .putString(widgetInfo.id.toString(), Gson().toJson(widgetInfo))
            .commit()

        if (widgetInfo.categoryId == null) {
            Toast.makeText(this, R.string.config_widget_event_tips, Toast.LENGTH_SHORT).show()
            return
        }

        // Refreshes the widget, then returns its id in the standard widget id extra with RESULT_OK
        // so the host keeps the widget.
        val appWidgetManager = AppWidgetManager.getInstance(this)
        WidgetHelper.updateWidget(this, appWidgetManager, widgetInfo.id)
        val resultValue = Intent()
        resultValue.putExtra("appWidgetId", widgetInfo.id)
        setResult(Activity.RESULT_OK, resultValue)
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Setting RESULT_CANCELED first means any early exit, including pressing back, cancels
        // placement of the widget.
        setResult(Activity.RESULT_CANCELED)
        // Missing extras are treated like an invalid id, which ends the activity at once.
        val appWidgetId = intent.extras?.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // The size comes from the provider class name: a name containing ListEvent4x2Widget gives
        // 2, ListEvent4x4Widget gives 3, and any other name or missing provider info gives 1.
        val widgetSize = AppWidgetManager.getInstance(this)?.getAppWidgetInfo(appWidgetId)?.let {
            val shortClassName = it.provider.shortClassName
            when {
                shortClassName.contains("ListEvent4x2Widget") -> 2
                shortClassName.contains("ListEvent4x4Widget") -> 3
                else -> 1
            }
        } ?: 1
        widgetInfo = WidgetHelper.loadWidgetInfo(baseContext, appWidgetId)
        // Marks a widget with no stored target, which switches the title to the not-found hint.
        if (widgetInfo.eventId == null && widgetInfo.categoryId == null) {
            isEmptyConfig = true
        }
        widgetInfo.size = widgetSize
        // Recorded before the reconciliation below can change widgetInfo.categoryId.
        initialCategoryId = widgetInfo.categoryId

        // Category list: the home entry first, then every stored category
        val context = baseContext
        val categoryId = widgetInfo.categoryId
        val categoryAdapter = CategoryAdapter()
        val categoryItems = ArrayList<CategoryItem>()
        // Blocks the calling thread until every category has been fetched, then casts the result
        // to the model list.
        val allCategories = CoroutineHelper.runBlocking(
            ModelPresenter.coroutineContext,
            GetAllDateCategoryCoroutine(2, null)
        ) as List<RealmDateCateModel>
        val homeName = context.getString(R.string.category_home)
        // The fixed home entry always comes first, ahead of every stored category.
        categoryItems.add(CategoryItem(0, "CATEGORY_LOCAL_ID_HOME", homeName, "7", 0, 0L))
        for (model in allCategories) {
            // Categories without an id are skipped, so each list item has a usable id.
            if (model.categoryId == null) {
                continue
            }
            val buildInCateId = model.buildInCateId
            val icon = DateEventHelper.getCategoryIcon(model)
            val name = DateEventHelper.getCategoryName(context, model)
            // Counts only the category's own events (child events excluded); a null result counts
            // as 0.
            val eventCount = EventRepository.getInstance(context).getDateCards(model.categoryId, false)?.size ?: 0
            val categoryItem = CategoryItem(buildInCateId, model.categoryId, name, icon, eventCount, model.createdAt)
            categoryItem.order = model.displayOrder
            categoryItem.coverUrl = coverImagePath(DateEventHelper.getCategoryCover(model))
            categoryItems.add(categoryItem)
        }
        categoryAdapter.categories = categoryItems
        categoryAdapter.inflater = LayoutInflater.from(context)
        // If the stored category no longer exists, home is preselected instead, so the list always
        // has a selection.
        val categoryExists = CoroutineHelper.runBlocking(
            ModelPresenter.coroutineContext,
            CategoryExistCoroutine(categoryId, null)
        ) as Boolean
        if (!categoryExists) {
            categoryAdapter.selectedCategoryId = "CATEGORY_LOCAL_ID_HOME"
        } else {
            categoryAdapter.selectedCategoryId = categoryId
        }
        adapter = categoryAdapter

        // Same rule as in saveConfiguration, for example a stored id of a missing category becomes
        // "CATEGORY_LOCAL_ID_HOME" here.
        val currentCategoryId = widgetInfo.categoryId
        val selectedId = adapter.selectedCategoryId
        widgetInfo.categoryId = if (selectedId != null && (currentCategoryId == null || !currentCategoryId.equals(selectedId))) {
            selectedId
        } else {
            currentCategoryId
        }
        // Called only after widgetInfo and adapter are set, since the base setup can reach
        // initViews, which reads both.
        super.onCreate(savedInstanceState)

        val isChinese = DateCardHelper.isChineseLocale(this)
        // The policy counts as accepted when either the stored flag is set or
        // PrivacyPresentation.Eligibility.shouldShow returns true.
        var privacyConfirmed = CSPreferenceStore.isPrivacyConfirmed(this)
        if (!privacyConfirmed) {
            privacyConfirmed = PrivacyPresentation.Eligibility.shouldShow()
        }
        // Without an accepted privacy policy the main screen is opened instead
        if (isChinese && !privacyConfirmed) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            finish()
        }
    }
}
