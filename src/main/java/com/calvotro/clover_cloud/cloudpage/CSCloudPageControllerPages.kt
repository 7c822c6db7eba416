package com.calvotro.clover_cloud.cloudpage

import android.view.View
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageDisplayPage
import com.calvotro.clover_cloud.cloudpage.utils.stringValue
import com.calvotro.daysmatter.cosmi.JobLogger
import com.google.gson.JsonSyntaxException
import com.prilelin.cldp.PagePosition
import java.util.AbstractMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.withContext

// The part of CSCloudPageController that needs the page views: the pages on screen and the cell
// manager that builds their cells. It stays apart so the controller itself needs only the engine.

/** Pages on screen by page id: a page is added when it shows and dropped when it is destroyed. */
private val pages = ConcurrentHashMap<String, CSCloudPageDisplayPage>()

private val cellManagers = WeakHashMap<CSCloudPageController, CSCloudPageCellManager>()

fun CSCloudPageController.Companion.getPage(pageId: String?): CSCloudPageDisplayPage? =
    if (pageId == null) null else pages[pageId]

/** The view of a cell on a page on screen, or null. */
fun CSCloudPageController.Companion.findCell(pageId: String, cellId: String): View? =
    getPage(pageId)?.findCellByCellId(cellId)

fun CSCloudPageController.addPage(pageId: String, page: CSCloudPageDisplayPage) {
    JobLogger.log(CSCloudPageController.TAG, AddPageLogMessage(pageId, page))
    pages[pageId] = page
}

fun CSCloudPageController.dropPage(pageId: String) {
    pages.remove(pageId)
}

/**
 * The cell manager of the pages. Setting it also registers the observer that reloads a page on
 * screen when the engine updates it.
 */
var CSCloudPageController.cellManager: CSCloudPageCellManager
    get() = synchronized(cellManagers) { cellManagers[this] } ?: throw IllegalStateException("no cell manager")
    set(value) {
        synchronized(cellManagers) { cellManagers[this] = value }
        registerPageObserver(CSCloudPageObserver(this))
    }

/**
 * The cells of a page by position (the key is the PagePosition ordinal as text), each with its
 * values, read from the engine's state on the engine's thread. The state keeps each position's
 * cell ids as a JSON array of text.
 */
suspend fun CSCloudPageController.loadPageData(pageId: String): Map<String, List<Map.Entry<String, CSCellModel>>> =
    withContext(cldpDispatcher) {
        val controller = this@loadPageData
        JobLogger.log(CSCloudPageController.TAG, LoadPageDataStartLog(pageId))
        JobLogger.log(CSCloudPageController.TAG, PageScopeLog(pageId, controller))
        JobLogger.log(CSCloudPageController.TAG, AllPageDataLog(controller, pageId))
        JobLogger.log(CSCloudPageController.TAG, CurrentUserLog(controller))
        val state = container.state()
        PagePosition.values().associate { pos ->
            val cellIdArray = state.pagePositions().getValueForExternal(pageId, pos.ordinal.toString())
                ?.let { stringValue(it) } ?: "[]"
            val cellIdList = try {
                CSCloudPageController.gson.fromJson(cellIdArray, Array<String>::class.java)?.toList()
            } catch (e: JsonSyntaxException) {
                null
            } ?: emptyList()
            JobLogger.log(CSCloudPageController.TAG, CellIdLog(cellIdArray, cellIdList, pos))
            val cells: List<Map.Entry<String, CSCellModel>> = cellIdList.map { cellId ->
                JobLogger.log(CSCloudPageController.TAG, CellTypeLog(cellId, controller, pageId))
                val json = state.cellKeyValue().getAllKeyValueForExternal(cellId)?.let { stringValue(it) }
                AbstractMap.SimpleEntry(cellId, CSCellModel.fromJson(cellId, json))
            }
            JobLogger.log(CSCloudPageController.TAG, PageDataLog(cells))
            pos.ordinal.toString() to cells
        }
    }
