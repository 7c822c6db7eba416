/*
 * Declares a page that shows cloud page cells and refreshes them through a timestamp flow. The
 * first reload of a started, unpaused page creates reloadFlow, loads the current page at once and
 * then stays suspended collecting that flow. Later reload calls only write a new timestamp, which
 * makes that collector load the page again. Each load fetches data with
 * pageController.loadPageData and passes it to loadData on the main scope.
 */
package com.calvotro.clover_cloud.cloudpage.page

import com.calvotro.clover_cloud.cloudpage.loadPageData
import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.daysmatter.cosmi.JobLogger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

interface CSCloudPageDisplayPage {
    var currentPageId: String?
    var oldScrollYPos: Int

    val pageLifeCycle: Lifecycle?

    val activityContext: Activity?

    var isPaused: Boolean

    fun findCellByCellId(cellId: String): View?

    fun loadData(pageDataSource: Map<String, List<Map.Entry<String, CSCellModel>>>, cellProvider: CSCloudPageCellManager)

    var reloadFlow: MutableStateFlow<Long>?

    fun showShareSheet(bottomSheetFragment: CSCloudPageBottomSheet)

    val containerView: View?

    suspend fun reload(pageController: CSCloudPageController, cellProvider: CSCloudPageCellManager) {
        JobLogger.log("CSCloudPageController") { "reload start currentPageId:$currentPageId lifecycle:${pageLifeCycle?.currentState} isPaused:$isPaused" }
        pageLifeCycle?.let {
            // With a null lifecycle neither check runs, so isPaused is ignored in that case.
            if (it.currentState < Lifecycle.State.STARTED || isPaused) {
                return
            }
        }
        if (reloadFlow == null) {
            reloadFlow = MutableStateFlow(0L)
            // Lets dropWhile load the initial value once, then stop dropping, so every later value
            // goes to collect.
            val firstCall = AtomicBoolean(true)

            val reloadAction: suspend (Long) -> Unit = {
                val pageID = currentPageId
                if (pageID != null) {
                    JobLogger.log("CSCloudPageController") { "reload controller.loadPageData:$currentPageId" }
                    val dataSources = pageController.loadPageData(pageID)
                    // Data is fetched in the collector's coroutine, and cells are applied in a new
                    // main-scope coroutine.
                    MainScope().launch {
                        loadData(dataSources, cellProvider)
                    }
                }
            }

            reloadFlow?.also {
                // coroutineScope waits for collect, which does not end on its own, so the first
                // call stays here and never reaches the timestamp write below.
                coroutineScope {
                    // The first value is reloaded right away and dropped; later values reach the collector.
                    it.dropWhile { reloadTime ->
                        firstCall.getAndSet(false).also { isFirst ->
                            if (isFirst) {
                                reloadAction(reloadTime)
                            }
                        }
                    }.collect { reloadTime ->
                        reloadAction(reloadTime)
                    }
                }
            }
        }
        // Only later calls get here, and their new timestamp triggers one more reload in the
        // collector.
        reloadFlow?.value = System.currentTimeMillis()
    }

    fun closePage() {
        // With the reference cleared, the next reload builds a new flow and collector.
        reloadFlow = null
        onPageClose()
    }

    fun onPageClose()

}
