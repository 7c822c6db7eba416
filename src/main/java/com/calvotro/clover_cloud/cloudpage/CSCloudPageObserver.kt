/*
 * Listens to page events from the page library. Network load start and end are only logged. Each
 * update schedules a reload of the matching page on the controller's scope and dispatcher.
 */
package com.calvotro.clover_cloud.cloudpage

import com.prilelin.cldp.CellChange
import com.prilelin.cldp.PageObserver
import com.calvotro.daysmatter.cosmi.JobLogger
import kotlinx.coroutines.launch

class CSCloudPageObserver(val controller: CSCloudPageController): PageObserver {
    override fun pageBeginLoadingFromNetwork(pageId: String) {
        JobLogger.log(CSCloudPageController.TAG, PageBeginLoadingLogMessage(pageId))
    }

    override fun pageEndLoadingFromNetwork(pageId: String, success: Boolean) {
        JobLogger.log(CSCloudPageController.TAG, PageEndLoadingLogMessage(pageId, success))
    }

    override fun pageUpdated(pageId: String, reloaded: Boolean, changes: List<CellChange>?) {
        // Launching returns to the notifier at once. The reload runs on cldpDispatcher, so it may
        // not be applied before pageUpdated returns.
        controller.scope.launch(controller.cldpDispatcher) {
            JobLogger.log(CSCloudPageController.TAG) { "pageUpdated pageId:$pageId changes:$changes" }
            // If no page is registered for this id, the update is dropped. The reloaded flag and
            // changes do not affect what gets reloaded.
            CSCloudPageController.getPage(pageId)?.reload(controller, controller.cellManager)
            JobLogger.log(CSCloudPageController.TAG) { "pageUpdated pageId:$pageId end" }
        }
    }

}
