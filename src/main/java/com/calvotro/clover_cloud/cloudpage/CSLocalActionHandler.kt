package com.calvotro.clover_cloud.cloudpage

import com.prilelin.cldp.ExternalValue
import com.prilelin.cldp.PagePresentation
import com.prilelin.cldp.PageTransition

/** What the cloud pages ask of the app's own screens: its tabs, its pages and its in-app browser. */
interface CSLocalActionHandler {
    /** The controller of the pages these actions come from. */
    val cloudPageController: CSCloudPageController

    fun segueLocalTab(name: String)

    fun openUrlInApp(url: String)

    fun segueLocalPage(
        pageId: String?,
        style: String,
        presentation: PagePresentation,
        transition: PageTransition,
        params: ExternalValue?,
        transaction: Boolean
    )
}
