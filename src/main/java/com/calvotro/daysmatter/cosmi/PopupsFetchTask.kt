/*
 * Runnable with two modes chosen by the constructor. Type 0 first shows the cached popups JSON
 * from PopupPrefs, loading the preferences first if they have not been checked yet. It then
 * requests fresh popups over the network and passes the response to PopupsResponseCallback. Type 1
 * runs a DeferredWork's perform.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_app.models.PopupsModel

class PopupsFetchTask : Runnable {

    val type: Int
    var adManager: Any? = null

    internal constructor(adManager: AdManager) {
        type = 0
        this.adManager = adManager
    }

    /**
     * In this form adManager stays null, so a DeferredWork must be assigned to it before run is
     * called.
     */
    constructor() {
        type = 1
    }

    override fun run() {
        when (type) {
            0 -> {
                val netController = adManager as AppConfigManager
                val context = netController.context
                if (!PopupPrefs.alertChecked) {
                    PopupPrefs.loadPreferences(context)
                }
                val popupsJson = PopupPrefs.popupsJson
                // If parsing fails, the cached step is skipped, but the network request is still
                // sent.
                val popupsModel: PopupsModel? = try {
                    PresentationManager.gson.fromJson(popupsJson, PopupsModel::class.java)
                } catch (e: Exception) {
                    null
                }
                popupsModel?.let { model -> netController.onPopupsLoaded(model) }
                netController.initApi()
                // The common parameters go into the address's query; getRequest's map is its headers.
                netController.api!!.getRequest(netController.buildUrl(Urls.UrlType.CS_APP_URL_TYPE_POPUPS), HashMap()).enqueue(PopupsResponseCallback(netController))
            }
            else -> (adManager as DeferredWork).perform()
        }
    }

}
