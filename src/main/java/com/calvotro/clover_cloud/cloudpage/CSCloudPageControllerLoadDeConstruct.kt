/*
 * Reloads a deconstructed page's data from the cache or from the network, logging the start, and
 * returns the same page object it was given.
 */
package com.calvotro.clover_cloud.cloudpage

import android.util.Log
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageDeConstruct
import com.calvotro.daysmatter.cosmi.JobLogger

internal suspend fun CSCloudPageController.loadDeConstructPageDataBody(page: CSCloudPageDeConstruct, onlyCache: Boolean): CSCloudPageDeConstruct {
    JobLogger.log(CSCloudPageController.TAG) { "reloadDeConstructPage start this:$this onlyCache:$onlyCache " }
    // Requires currentPageId to be set: a null id throws here, before any reload.
    val pageId = page.currentPageId!!
    if (onlyCache) {
        container.reloadPageFromCache(pageId)
    } else {
        // Network failures are logged and swallowed, so callers get the page back even when the
        // reload failed.
        try {
            container.reloadPageFromNetwork(pageId)
        } catch (e: Exception) {
            Log.e(CSCloudPageController.TAG, "reloadPageFromNetwork :${e.message}", e);
        }

    }
    return page
}
