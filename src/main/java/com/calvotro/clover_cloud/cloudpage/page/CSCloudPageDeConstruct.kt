/*
 * Holds the cell views built for one page and shows share sheets, with no container view of its
 * own. loadData asks the cell manager to build a map from cell ID to View for currentPageId and
 * publishes it through the cellMap StateFlow, which findCellByCellId reads. closePage and reload
 * call the interface defaults, and onPageClose does nothing. Share sheets are shown through the
 * given activity's supportFragmentManager.
 */
package com.calvotro.clover_cloud.cloudpage.page

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.daysmatter.cosmi.JobLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CSCloudPageDeConstruct (
    pageId: String,
    val pageUrl: String?,
    val lifecycle: Lifecycle?,
    val activity: FragmentActivity,
): CSCloudPageDisplayPage {
    /**
     * The constructor's pageId only seeds this mutable ID, which loadData reads.
     */
    override var currentPageId: String? = pageId
    /**
     * Exposed read-only as cellMap, so collectors see each new map but only this class can replace
     * it.
     */
    private val _cellMap = MutableStateFlow<Map<String, View>>(emptyMap())
    val cellMap: StateFlow<Map<String, View>> = _cellMap
    private val TAG = "CSCloudPageDeConstruct"

    override val activityContext: Activity
        get() = activity

    /**
     * There is no view hierarchy, so this is always null.
     */
    override val containerView: View?
        get() = null

    override val pageLifeCycle: Lifecycle?
        get() = lifecycle


    override fun loadData(page_data: Map<String, List<Map.Entry<String, CSCellModel>>>, manager: CSCloudPageCellManager) {
        JobLogger.log(TAG){
            "loadData currentPageId:${currentPageId} this:${this} cellMap：${cellMap}"
        }

        val cellId = currentPageId
        // If currentPageId is null, nothing is loaded and the previous map stays. Each load
        // replaces the whole map rather than merging into it.
        cellId?.let { cid ->
            val cellData = manager.loadCellMapByData(page_data, cid)
            JobLogger.log(TAG){
                "loadData currentPageId:${currentPageId} cellData:${cellData} "
            }
            _cellMap.value = cellData
        }
    }

    override fun closePage() {
        super.closePage()
    }

    override fun findCellByCellId(cellId: String): View? {
        // Gives null for unknown IDs, and for any ID before the first load, since the map starts
        // empty.
        return _cellMap.value[cellId]
    }

    override fun onPageClose() {

    }

    override suspend fun reload(controller: CSCloudPageController, manager: CSCloudPageCellManager) {
        super.reload(controller, manager)
    }

    override var isPaused: Boolean = false
    override var reloadFlow: MutableStateFlow<Long>? = null
    override var oldScrollYPos: Int = 0

    /**
     * Every sheet uses the same fragment tag, "dialog".
     */
    override fun showShareSheet(sheet: CSCloudPageBottomSheet) {
        sheet.show(this.activity.supportFragmentManager, "dialog")
    }
}
