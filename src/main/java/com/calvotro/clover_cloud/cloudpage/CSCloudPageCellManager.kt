/*
 * Builds and refreshes the Android views of a cloud page from cell models keyed by cell id and
 * grouped by page position. Each cell's type comes from the current controller's container, and
 * the matching config from configProvider creates a CLCloudPageCell. The cell is then given its
 * config, its model and a click action that goes back to the container. loadPageByData keeps one
 * FrameLayout per page id in an LRU cache and builds its pull-to-refresh RecyclerView body, normal
 * nav and transparent nav only once. Later calls refill the list, rebuild both navs, swap the
 * scroll listener that cross-fades the navs, and reapply window insets. loadPage instead parses a
 * JSON list into a plain scrolling column, and generateActionItemByModel places action items by
 * coordinates inside a measured parent.
 */
package com.calvotro.clover_cloud.cloudpage

import android.app.Application
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prilelin.cldp.ExternalValue
import com.prilelin.cldp.PagePosition
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudPageCell
import com.calvotro.clover_cloud.cloudpage.cells.getBackgroundColorView
import com.calvotro.clover_cloud.cloudpage.cells.getContentView
import com.calvotro.clover_cloud.cloudpage.models.CSActionItemModel
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.utils.CSCloudPageRvFactory
import com.calvotro.clover_cloud.cloudpage.utils.intValue
import com.calvotro.clover_cloud.cloudpage.utils.stringValue
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer
import com.calvotro.clover_cloud.ui.view.CSPtrClassicFrameLayout
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.applyWindowInsetsListener
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan

class CSCloudPageCellManager(
    val context: Application,
    val resourceProvider: CSCloudPageResourceProvider,
    val configProvider: CSCloudPageConfigProvider
) {
    /**
     * Used only by loadPage to parse the page JSON.
     */
    private val gson = Gson()
    // 页面视图缓存
    private val pageViewCache = LruCache<String, ViewGroup>(10)
    /**
     * The tags let loadPageByData find the body, nav and transparent nav children again inside a
     * cached page view; the nav style numbers are what getNavStyle returns.
     */
    companion object {
        const val TAG_BODY_CONTAINER_VIEW = "body_container"
        const val TAG_NAV_VIEW = "body_nav"
        const val TAG_TRANS_NAV_VIEW = "body_trans_nav"
        const val NAV_STYLE_NORMAL: Int = 0
        const val NAV_STYLE_HIDE: Int = 1
        const val NAV_STYLE_TRANSPARENT: Int = 2
    }

    /**
     * Runtime simple class name, used as the tag for every log call here.
     */
    val TAG = this::class.java.simpleName

    /**
     * Projects a latitude/longitude in degrees onto a map of the given pixel size with a Mercator
     * projection; longitude -180..180 spans 0..mapWidth, and the point (0,0) lands at the map
     * centre, e.g. (180,100) on a 360x200 map.
     */
    private fun convertLocationToMercatorPoint(
        latitude: Float,
        longitude: Float,
        mapWidth: Int,
        mapHeight: Int
    ): Point {
        val latRad = latitude.toDouble() / 180.0 * PI  // 注意这里使用 Double 进行精确计算
        val lonRad = longitude.toDouble() / 180.0 * PI

        // 计算基于墨卡托投影的坐标
        val mercatorX = mapWidth * 0.5 + lonRad * (mapWidth / (2 * PI))  // 使用 mapWidth 计算
        // The vertical scale also uses mapWidth, so both axes share one scale, and the result is
        // negated because screen y grows downward; lat 45 on a 360x200 map gives
        // ln(tan(67.5°))≈0.881, times 360/2π≈50.5, so y≈49.5, truncated to 49. Latitudes
        // approaching ±90 make the logarithm grow without bound.
        val mercatorY = mapHeight * 0.5 + ln(tan(latRad / 2 + PI / 4)) * (mapWidth / (2 * PI)) * -1

        // 返回转换后的坐标
        return Point(mercatorX.toInt(), mercatorY.toInt())
    }

    /**
     * Unpacks one id→model entry; returns null when the cell has no known type or its type has no
     * config.
     */
    private fun generateCellByData(data: Map.Entry<String, CSCellModel>, pageId: String): View? {
        JobLogger.log(TAG) { "generateCellByData start data: $data ,pageId:$pageId" }
        val cellId = data.key
        val dataModel = data.value
        JobLogger.log(TAG) { "loadPage cellId: $cellId ,dataModel:$dataModel " }
        return generateCloudPageCellById(cellId, pageId, dataModel)
    }

    private fun generateCloudPageCellById(
        cellId: String,
        pageId: String,
        dataModel: CSCellModel
    ): CLCloudPageCell<out CSBaseCellConfig>? {
        // The type is read from the current controller's container for this page; an unknown cell
        // gives null, and callers then skip it.
        val cellType = CSCloudPageController.currentController.container.getCellType(pageId, cellId) ?: return null
        return generateCloudPageCellByType(cellType, cellId, pageId, dataModel)
    }

    /**
     * Creates the view from the type's config, then sets zIndex, config, model and click handler
     * in that order, so setUpModel runs after the cell already knows its config. Returns null when
     * configProvider has no config for cellType.
     */
    private fun generateCloudPageCellByType(
        cellType: String,
        cellId: String,
        pageId: String,
        dataModel: CSCellModel
    ): CLCloudPageCell<out CSBaseCellConfig>? {
        val cellConfig = configProvider.getCellConfigByType(cellType)
        // The optional "zindex" flag stays null when the cell has no such flag.
        val zIndexExternal = CSCloudPageController.currentController.container.getCellFlag(pageId, cellId, "zindex")
        val zIndex: Int? = zIndexExternal?.intValue()
        JobLogger.log(TAG) { "generateCloudPageCellByType cellType:$cellType ,cellId:$cellId config: $cellConfig zIndex:$zIndex" }
        return cellConfig?.generateCellView(context)?.apply {
            this.zIndex = zIndex
            setUpConfig(cellType, cellId, pageId, cellConfig, this@CSCloudPageCellManager)
            setUpModel(dataModel, this@CSCloudPageCellManager, cellId)
            // 设置 cell 的点击事件
            setDebouncedClickListener() {
                // A click sends the fixed key "action" for this page and cell to the container;
                // cells built by loadPage pass empty ids here.
                CSCloudPageController.currentController.container.performCellKeyedAction(pageId = pageId, cellId = cellId, cellAction = "action", anyData = null, externalDataWrapper = null)
            }
        }
    }

    /**
     * Stacks the cells vertically in list order inside a full-width column; entries that produce
     * no cell are dropped without leaving a gap.
     */
    private fun generateViewByData(dataArray: List<Map.Entry<String, CSCellModel>>, pageId: String): View {
        JobLogger.log(TAG) { "generateViewByData start data: $dataArray ,pageId:$pageId" }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            id = R.id.cs_cell_container_id
        }.apply {
            dataArray.forEach { data ->
                val cellId = data.key
                val dataModel = data.value
                JobLogger.log(TAG) { "loadPage cellId: $cellId ,dataModel:$dataModel " }
                generateCloudPageCellById(cellId, pageId, dataModel)?.let {
                    this.addView(it)
                }
            }
        }
    }

    /**
     * Turns the entries into the adapter's item list, tagging each model in place with the
     * viewType and reuseId for its cell type. It then replaces all items at once. The adapter must
     * be the GenericRecyclerAdapter installed by loadPageByData.
     */
    private fun updateRecyclerViewData(view: RecyclerView, dataArray: List<Map.Entry<String, CSCellModel>>, pageId: String) {
        JobLogger.log(TAG) { "generateRecyclerViewByData start data: $dataArray ,pageId:$pageId" }
        val updateList = mutableListOf<CSCellModel>()
        dataArray.forEach { data ->
            val cellId = data.key
            val dataModel = data.value
            JobLogger.log(TAG) { "updateRecyclerViewData cellId: $cellId ,dataModel:$dataModel " }
            // Cells whose type is unknown are left out of the list.
            val cellType = CSCloudPageController.currentController.container.getCellType(pageId, cellId) ?: return@forEach
            // viewType comes from configProvider, and reuseId is the raw cell type string.
            dataModel.viewType = configProvider.cellTypeToViewType(cellType)
            dataModel.reuseId = cellType
            JobLogger.log(TAG) { "updateRecyclerViewData cellId: $cellId cellType:$cellType viewType:${dataModel.viewType} reuseId:${dataModel.reuseId} about:${dataModel.getStringValue("about")}" }
            updateList.add(dataModel)
        }
        (view.adapter as GenericRecyclerAdapter).let {
            it.items = updateList
            // A full-list refresh; loadPageByData turns off the item animator, so this redraws
            // without change animations.
            it.notifyDataSetChanged()
        }
    }

    /**
     * Pulls each item with a positive zIndex 36dp up over the item above it. Item views must be
     * CLCloudPageCell instances, because the cast below fails otherwise. Items with a null or
     * non-positive zIndex keep no offset.
     */
    class ZIndexItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Outside a GenericRecyclerAdapter no offset is applied.
            if (parent.adapter !is GenericRecyclerAdapter) return
            // 获取item的zIndex
            val zIndex = (view as CLCloudPageCell<*>).zIndex ?: return

            // 第一个item不做特殊处理
            if (parent.getChildViewHolder(view).layoutPosition == 0) return

            // 只对zIndex大于0的item增加offset（向上偏移）
            if (zIndex > 0) {
                // A negative top inset shifts the item upward; at density 3 this is -108px.
                outRect.set(0, (-36).dpToPx(), 0, 0)
            }
        }
    }

    /**
     * Creates an action item from the config for its style and sets it up with the parent's
     * containerKey. It is positioned only when the parent is already measured (width and height
     * non-zero). The ratio position is applied after the latitude/longitude one, so when a model
     * has both, the ratio values win.
     */
    fun generateActionItemByModel(dataModel: CSActionItemModel, parent: CSAisContainer): CLBaseActionItemView? {
        val actionItemConfig = configProvider.getActionItemConfigByType(dataModel.style)
        JobLogger.log(TAG) { "generateActionItemBType actionItemType:${dataModel.style} config: $actionItemConfig" }
        return actionItemConfig?.generateActionItem(context)?.apply {
            setUp(dataModel.style, actionItemConfig, dataModel, this@CSCloudPageCellManager.resourceProvider, parent.containerKey)
            layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            // 真实地址坐标的逻辑
            if (dataModel.latitude != null && dataModel.longitude != null && parent.measuredWidth != 0 && parent.measuredHeight != 0) {
                val mercatorPoint = convertLocationToMercatorPoint(dataModel.latitude!!.toFloat(), dataModel.longitude!!.toFloat(), parent.measuredWidth, parent.measuredHeight)
                // The projected point is shifted 11dp left and 2dp down before it becomes the
                // item's left/top.
                left = mercatorPoint.x + (-11).dpToPx()
                top = mercatorPoint.y + 2.dpToPx()
                layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }

            // 比例坐标的逻辑
            if (dataModel.location_ratio_x != null && dataModel.location_ratio_y != null && parent.measuredWidth != 0 && parent.measuredHeight != 0) {
                // Ratios scale the parent's measured size; 0.5 and 0.25 in a 400x800 parent give
                // (200,200) before the same -11dp/+2dp shift.
                val point = Point((dataModel.location_ratio_x!! * parent.measuredWidth).toInt(), (dataModel.location_ratio_y!! * parent.measuredHeight).toInt())
                left = point.x + (-11).dpToPx()
                top = point.y + 2.dpToPx()
                layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }
        }
    }

    /**
     * Reads a page control value by key from the current controller's state; null when the page
     * has no such value.
     */
    fun getCtrlValue(pageId: String, key: String): ExternalValue? {
       return CSCloudPageController.currentController.container.state().pageCtrl().getValueForExternal(pageId, key)
    }

    /**
     * The "nav" control as an int, or NAV_STYLE_NORMAL (0) when absent.
     */
    fun getNavStyle(pageId: String): Int {
        return getCtrlValue(pageId, "nav")?.intValue() ?: NAV_STYLE_NORMAL
    }

    fun getSubAppearance(pageId: String): String? {
        return getCtrlValue(pageId, "sub_appearance")?.stringValue()
    }

    /**
     * Builds only the BODY-position cells and maps each cell id to its view; cells that produce no
     * view are left out, and a repeated id keeps the later view.
     */
    fun loadCellMapByData(data: Map<String, List<Map.Entry<String, CSCellModel>>>, pageId: String, useActivityBgColor: Boolean = false): Map<String, View> {
        JobLogger.log(TAG) { "loadCellMapByData start data: $data ,pageId:$pageId" }
        val cellViewList = mutableMapOf<String, View>()
        // Position groups are keyed by the PagePosition ordinal as a string.
        data[PagePosition.BODY.ordinal.toString()]?.also { bodyCellIdArray ->
            JobLogger.log(TAG) { "loadCellMapByData BODY bodyCellIdArray: $bodyCellIdArray " }
            // 准备 Body Container View
            bodyCellIdArray.forEach {
                generateCellByData(it, pageId)?.let { dataView ->
                    cellViewList[it.key] = dataView
                }
            }
        }
        return cellViewList
    }

    /**
     * Builds a page directly from JSON: a ScrollView holding one vertical column, with one cell
     * per type/data pair in document order. Malformed JSON is logged and yields the empty
     * ScrollView.
     */
    fun loadPage(pageModelJson: String): View {
        JobLogger.log(TAG) { "loadPage start pageModelJson: $pageModelJson" }
        val scrollView = ScrollView(this.context)
        val pageContainerView = LinearLayout(this.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
        scrollView.addView(pageContainerView)
        // Expected shape: a list of objects whose keys are cell types and whose values are that
        // cell's data map.
        val pageData: List<Map<String, Map<String, Any?>>>? = try {
            gson.fromJson<List<Map<String, Map<String, Any?>>>>(pageModelJson, object : TypeToken<List<Map<String, Map<String, Any?>>>>() {}.type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            if (JobLogger.enabled) {
                Log.e("GsonHelper", "fromJson error", e)
            }
            null
        }
        pageData?.forEach {
            it.forEach { (cellType, dataModel) ->
                JobLogger.log(TAG) { "loadPage cellType: $cellType ,dataModel:$dataModel " }
                // Built with empty cell and page ids, so the zindex lookup and the click action
                // receive empty ids.
                generateCloudPageCellByType(cellType, "", "", CSCellModel("", dataModel))?.let { dataView ->
                    pageContainerView.addView(dataView)
                }
            }
        }

        return scrollView
    }

    /**
     * Returns the cached page view for pageId, building its body only on first use. Each call
     * refills the list, rebuilds both nav bars, swaps the scroll listener and reapplies insets.
     * onPageScroll receives the accumulated vertical scroll.
     */
    fun loadPageByData(data: Map<String, List<Map.Entry<String, CSCellModel>>>, pageId: String, useActivityBgColor: Boolean = false, onPageScroll: ((rv: RecyclerView, diff: Int) -> Unit)?): View {
        JobLogger.log(TAG) { "loadPageByData start data: $data ,pageId:$pageId" }

        // lateinit locals are assigned in either branch below and later captured by the scroll and
        // insets lambdas.
        lateinit var bodyContainerPtr: CSPtrClassicFrameLayout
        lateinit var bodyContainerView: RecyclerView
        lateinit var navView: FrameLayout
        lateinit var navTransView: FrameLayout

        // On a cache hit the view is detached from its old parent so it can be attached again; the
        // cache holds 10 pages and evicts the least recently used one.
        var pageView = pageViewCache.get(pageId)
        if (pageView != null) {
            // 从父容器移除
            (pageView.parent as ViewGroup?)?.removeView(pageView)
        } else {
            pageView = FrameLayout(this.context)
            pageViewCache.put(pageId, pageView)
        }

        // The body is created only when missing, so useActivityBgColor and the adapter's pageId
        // come from the first call for this cached page.
        var csPtr = pageView.findViewWithTag<CSPtrClassicFrameLayout>(TAG_BODY_CONTAINER_VIEW)
        if (csPtr != null) {
            bodyContainerPtr = csPtr
        } else {
            csPtr = LayoutInflater.from(pageView.context)
                .inflate(R.layout.cs_cloudpage_body, null) as CSPtrClassicFrameLayout
            bodyContainerPtr = csPtr
            bodyContainerPtr.tag = TAG_BODY_CONTAINER_VIEW
            bodyContainerPtr.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            if (useActivityBgColor) {
                this.resourceProvider.customCloudPageActivityBgColor?.also {
                    bodyContainerPtr.setBackgroundColor(it)
                }
            }
            // 初始化 RecyclerView
            bodyContainerView = bodyContainerPtr.findViewById<RecyclerView>(R.id.cs_cell_container_id)
            bodyContainerView.layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, MATCH_PARENT)
            bodyContainerView.layoutManager = LinearLayoutManager(bodyContainerView.context)
            // Unclipped padding and children let content scroll under the inset padding and let
            // zIndex items drawn above their slot stay visible.
            bodyContainerView.clipToPadding = false
            bodyContainerView.clipChildren = false
            bodyContainerView.itemAnimator = null
            // Keeps up to 30 off-screen item views before recycling them.
            bodyContainerView.setItemViewCacheSize(30)
            // init adapter
            bodyContainerView.adapter = GenericRecyclerAdapter(
                CSCloudPageRvFactory(
                    context = bodyContainerView.context,
                    pageId = pageId,
                    configProvider = configProvider,
                    manager = this
                )
            )
            bodyContainerView.addItemDecoration(ZIndexItemDecoration())
            // Pull-to-refresh asks the container to reload the page from the network; any
            // exception is logged and does not stop the spinner timeout below.
            bodyContainerPtr.setPtrHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    try {
                        CSCloudPageController.currentController.container.reloadPageFromNetwork(pageId)
                    } catch (e: Exception) {
                        if (JobLogger.enabled) {
                            Log.e(TAG, "reloadPageFromNetwork error: ${e.message}", e)
                        }
                    }
                    // This runs on the main scope one second after the refresh begins.
                    MainScope().launch {
                        // After 1000ms the refresh indicator is closed if it is still running,
                        // whether or not the reload has finished.
                        delay(1000)
                        // 仍在刷新中时结束刷新
                        if (frame != null && frame.isRefreshing) {
                            frame.refreshComplete()
                        }
                    }
                }
            })
            // Added first, so the nav layers added later are drawn above the body.
            pageView.addView(bodyContainerPtr)
        }

        // Looked up again because on a cache hit the branch above that assigns it is skipped.
        bodyContainerView = bodyContainerPtr.findViewById<RecyclerView>(R.id.cs_cell_container_id)
        data[PagePosition.BODY.ordinal.toString()]?.also { bodyCellIdArray ->
            updateRecyclerViewData(bodyContainerView, bodyCellIdArray, pageId)
        }

        // 准备 navView
        val navStyle = getNavStyle(pageId = pageId)
        JobLogger.log(TAG) { "loadPageByData navStyle: $navStyle" }

        // Each nav container is reused and emptied, or created and added once, so its cells are
        // rebuilt on every call; the transparent one is added after it and sits on top.
        var navViewTmp = pageView.findViewWithTag<FrameLayout>(TAG_NAV_VIEW)
        if (navViewTmp != null) {
            navViewTmp.removeAllViews()
        } else {
            navViewTmp = FrameLayout(pageView.context).apply {
                tag = TAG_NAV_VIEW
                layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            pageView.addView(navViewTmp)
        }
        navView = navViewTmp
        // 和 navView 同步刷新

        var navTransViewTmp = pageView.findViewWithTag<FrameLayout>(TAG_TRANS_NAV_VIEW)
        if (navTransViewTmp != null) {
            navTransViewTmp.removeAllViews()
        } else {
            navTransViewTmp = FrameLayout(pageView.context).apply {
                tag = TAG_TRANS_NAV_VIEW
                layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            pageView.addView(navTransViewTmp)
        }
        navTransView = navTransViewTmp

        // 处理滑动联动逻辑
        if (Build.VERSION.SDK_INT >= 23) {
            (bodyContainerView.getTag(R.id.cs_cell_container_id) as? RecyclerView.OnScrollListener)?.let {
                bodyContainerView.removeOnScrollListener(it)
            }
            val scrollListener = object : RecyclerView.OnScrollListener() {
                // The scroll position is summed from dy deltas rather than read from the view.
                var scrollY = 0
                val offset = 48.dpToPx() // 开始渐变前的滚动偏移量
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollY += dy
                    onPageScroll?.invoke(recyclerView, scrollY)
                    val navHeight = navTransView.measuredHeight
                    JobLogger.log(TAG) { "OnScrollChange scrollY:$scrollY navHeight:$navHeight navView.childCount:${navView.childCount} navTransView.childCount:${navTransView.childCount}" }
                    // Cross-fading happens only when both nav bars have cells. With a 96px offset
                    // (48dp at density 2) and a 120px nav, scrollY 156 gives alpha
                    // (156-96)/120=0.5 for each bar.
                    if (navView.childCount > 0 && navTransView.childCount > 0) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        layoutManager.findFirstVisibleItemPosition()
                        if (scrollY <= offset) {
                            // 完全显示透明导航栏，隐藏普通导航栏
                            navTransView.alpha = 1f
                            navView.alpha = 0f
                        } else if (scrollY - offset <= navHeight) {
                            // 透明导航栏渐变消失，普通导航栏渐变显示
                            val alpha = (scrollY - offset) / navHeight.toFloat()
                            navView.alpha = alpha
                            navTransView.alpha = 1f - navView.alpha
                            JobLogger.log(TAG) { "OnScrollChange scrollY <= maxNavHeight navView.alpha:${navView.alpha}" }
                        } else {
                            // 完全隐藏透明导航栏，显示普通导航栏
                            navTransView.alpha = 0f
                            navView.alpha = 1f
                        }
                    }
                }
            }
            bodyContainerView.addOnScrollListener(scrollListener)
            bodyContainerView.setTag(R.id.cs_cell_container_id, scrollListener)
        }

        // On insets, nav content is padded below the status bar. The nav background gets a
        // negative top margin so it reaches under the bar, and the list is padded above the
        // navigation bar. The transparent nav is the reference when it has cells.
        pageView.applyWindowInsetsListener { insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            JobLogger.log(TAG) { "loadPageByData doOnApplyWindowInsets systemBarsInsets: $systemBarsInsets" }
            JobLogger.log(TAG) { "loadPageByData doOnApplyWindowInsets child:${bodyContainerView.childCount} getContentView: ${bodyContainerView.getContentView()}" }
            navTransView.getContentView()?.updatePadding(top = systemBarsInsets.top)
            navView.getContentView()?.updatePadding(top = systemBarsInsets.top)
            navView.getBackgroundColorView()?.also {
                (it.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = -systemBarsInsets.top
            }
            bodyContainerView.updatePadding(bottom = systemBarsInsets.bottom)
            val currentNavView = if (navTransView.childCount > 0) {
                navTransView
            } else {
                navView
            }
            // 获取屏幕尺寸
            val displayMetrics = pageView.context.resources.displayMetrics
            // Measured with AT_MOST screen bounds to get the nav's height before layout has run.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                displayMetrics.widthPixels,
                View.MeasureSpec.AT_MOST
            )
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                displayMetrics.heightPixels,
                View.MeasureSpec.AT_MOST
            )
            // Measure the view to calculate the actual dimensions
            currentNavView.measure(widthMeasureSpec, heightMeasureSpec)

            JobLogger.log(TAG) { "loadPageByData doOnApplyWindowInsets bodyContainerView updatePadding: ${currentNavView.measuredHeight}" }
            // Posted so the list's children exist. With the transparent nav, only the content of a
            // first row at adapter position 0 is pushed below the nav; otherwise the whole body is
            // padded down by the nav height.
            bodyContainerView.post {
                JobLogger.log(TAG) { "loadPageByData bodyContainerView post child:${bodyContainerView.childCount} getContentView: ${bodyContainerView.getContentView()}" }
                if (currentNavView == navTransView) {
                    bodyContainerPtr.headerView.updatePadding(top = systemBarsInsets.top)

                    val firstView = bodyContainerView.getChildAt(0)
                    val viewHolder = firstView?.let { bodyContainerView.getChildViewHolder(it) }
                    val isFirstRow = viewHolder?.absoluteAdapterPosition == 0
                    if (isFirstRow) {
                        bodyContainerView.getContentView()?.updatePadding(top = currentNavView.measuredHeight)
                    }
                } else {
                    bodyContainerPtr.updatePadding(top = currentNavView.measuredHeight)
                }
            }
        }

        // 准备 Trans 的 Card
        data[PagePosition.TRANSPARENT.ordinal.toString()]?.also { navTransCellIdArray ->
            JobLogger.log(TAG) { "navTransCellIdArray $navTransCellIdArray navTransView childCount:${navTransView.childCount}" }
            // The transparent-nav cells have their backgrounds cleared so the body shows through
            // beneath them.
            generateViewByData(navTransCellIdArray, pageId).also { navTransViewContainer ->
                navTransViewContainer.getContentView()?.setBackgroundColor(Color.TRANSPARENT)
                navTransViewContainer.getBackgroundColorView()?.setBackgroundColor(Color.TRANSPARENT)
                navTransViewContainer.getBackgroundColorView()?.background = null
                navTransView.addView(navTransViewContainer)
            }
        }

        // 准备顶部栏 cell
        data[PagePosition.NAV.ordinal.toString()]?.also { navCellIdArray ->
            JobLogger.log(TAG) { "navCellIdArray $navCellIdArray navTransView childCount:${navView.childCount}" }
            generateViewByData(navCellIdArray, pageId).also { navViewContainer ->
                navView.addView(navViewContainer)
            }
        }

        // 初始默认状态
        JobLogger.log(TAG) { "navTransView2 childCount:${navTransView.childCount}" }

        // The initial alphas match the scrollY≤offset state: the normal nav is hidden whenever the
        // transparent nav has cells.
        if (navTransView.childCount > 0) {
            navView.alpha = 0f
        } else {
            navView.alpha = 1f
        }

        return pageView
    }
}
