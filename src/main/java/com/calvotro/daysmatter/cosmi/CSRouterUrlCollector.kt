package com.calvotro.daysmatter.cosmi

import android.app.Activity

/**
 * Lists the pages the router can open by path (open_page links). An implementation is looked up
 * by name at start (com.calvotro.clover_app.helpers.CSRouterUrlCollectorImpl) and may be absent.
 */
interface CSRouterUrlCollector {
    fun getRouterUrls(): Map<String, Class<out Activity>>
}
