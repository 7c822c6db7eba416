/*
 * Forwards one page's lifecycle events to the shared controller, keyed by page id. Each callback
 * logs first and then skips controller work if no controller is available. Start and pause toggle
 * the page's paused flag, and resume and stop maintain the static current page id. The other
 * events ask the container to reload the page, and destroy drops it.
 */
package com.calvotro.clover_cloud.cloudpage

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageDeConstruct
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageDisplayPage
import com.calvotro.daysmatter.cosmi.JobLogger

class PageLifecycleObserver(private val page: CSCloudPageDisplayPage, private val pageId: String): DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        JobLogger.log(CSCloudPageController.TAG, PageDestroyLogMessage(pageId = pageId))
        // When no controller exists, destroy only logs, and the page is not dropped anywhere.
        val controller = CSCloudPageController.requireCloudpageController() ?: return

        controller.dropPage(pageId)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        JobLogger.log(CSCloudPageController.TAG, PagePauseLogMessage(pageId = pageId))

        // The flag is set before the controller lookup, so it changes even when no controller
        // exists.
        page.isPaused = true

        val controller = CSCloudPageController.requireCloudpageController() ?: return
        controller.container?.reloadPageForBackground(pageId)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resume records this page as current before any controller check; stop later clears the
        // id only if it still names this page.
        CSCloudPageController.currentPageId = pageId
        JobLogger.log(CSCloudPageController.TAG, PageResumeLogMessage(pageId = pageId))

        val controller = CSCloudPageController.requireCloudpageController() ?: return
        controller.container?.reloadPageForForeground(pageId, true)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        JobLogger.log(CSCloudPageController.TAG, PageStartLogMessage(pageId = pageId))

        page.isPaused = false

        // CSCloudPageDeConstruct pages get the paused flag reset but no appear reload.
        if (page is CSCloudPageDeConstruct) {
            return
        }

        val controller = CSCloudPageController.requireCloudpageController() ?: return

        controller.container?.reloadPageForAppear(pageId, true)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        val currentPageId = CSCloudPageController.currentPageId

        // Matching on the id keeps a newer page's id when that page's resume ran before this
        // page's stop.
        if (currentPageId == pageId) {
            CSCloudPageController.currentPageId = null
        }

        JobLogger.log(CSCloudPageController.TAG, PageStopLogMessage(pageId = pageId))

        // As in onStart, CSCloudPageDeConstruct pages skip the container reload, though the
        // current id is still cleared.
        if (page is CSCloudPageDeConstruct) {
            return
        }

        val controller = CSCloudPageController.requireCloudpageController() ?: return

        controller.container?.reloadPageForDisappear(pageId)
    }

}
