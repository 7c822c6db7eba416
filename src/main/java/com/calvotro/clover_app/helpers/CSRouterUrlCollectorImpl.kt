package com.calvotro.clover_app.helpers

import android.app.Activity
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageActivity
import com.calvotro.daysmatter.cosmi.CSRouterUrlCollector

/** The pages open_page links open by path: "/cloud_page" is the cloud pages' first page. */
class CSRouterUrlCollectorImpl : CSRouterUrlCollector {
    override fun getRouterUrls(): Map<String, Class<out Activity>> = mapOf("/cloud_page" to CSCloudPageActivity::class.java)
}
