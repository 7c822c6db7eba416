package com.calvotro.clover_cloud.cloudpage

import android.app.Application
import com.calvotro.clover_cloud.cloudpage.net.CSCloudPageNetController
import com.calvotro.clover_cloud.cloudpage.net.CSMqttManager
import com.calvotro.clover_cloud.cloudpage.net.CSMqttManagerImpl
import com.calvotro.daysmatter.cosmi.CloudNetController
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.PurchaseManager

/**
 * The app's cloud-page platform: the engine loads its pages from the cloud-page server (the
 * CPKCCU setting, else the default address), the app's first page at launch and on coming back.
 */
class DmtrCldpPlatform(
    context: Application,
    cloudPageNetController: CSCloudPageNetController,
    localActionHandler: CSLocalActionHandler,
    mqttManager: CSMqttManager,
    iapManager: PurchaseManager
) : CSAndroidCldpPlatform(context, cloudPageNetController, localActionHandler, mqttManager, iapManager) {
    override val onAppLaunchingUrl: String = HOME_PAGE

    override val onForegroundUrl: String = HOME_PAGE

    companion object {
        const val HOME_PAGE = "pages/home.json"

        /** The controller over the engine, with this platform and the cell manager of the app's cell types. */
        @JvmStatic
        fun createController(app: Application, cloudNetController: CloudNetController): CSCloudPageController {
            val netController = CSCloudPageNetController(app, cloudNetController,
                baseUrl = CSCloudPageNetController.getCloudPageBaseUrl(app))
            val platform = DmtrCldpPlatform(app, netController, DmtrLocalActionHandler(app), CSMqttManagerImpl(app),
                PurchaseManager.getInstance(app))
            return CSCloudPageController(platform, CloudUserStore.getAuthToken(app)).also {
                it.cellManager = CSCloudPageCellManager(app, DmtrCloudPageResourceProvider(app), DmtrCloudPageConfigProvider())
            }
        }
    }
}
