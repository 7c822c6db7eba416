/*
 * Hosts one cloud page per activity and keeps it registered with the controller while the activity
 * lives. onCreate picks the page id, registers the activity under it and observes its lifecycle.
 * onResume marks the page current and reloads it. loadData swaps the built page into a single
 * FrameLayout, and onDestroy unregisters the page. currentPageId ties these steps together.
 */
package com.calvotro.clover_cloud.cloudpage.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.calvotro.clover_cloud.cloudpage.CSAndroidCldpPlatform
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.PageLifecycleObserver
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.addPage
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudPageCell
import com.calvotro.clover_cloud.cloudpage.cellManager
import com.calvotro.clover_cloud.cloudpage.dropPage
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.daysmatter.cosmi.AppServiceModule
import com.calvotro.daysmatter.cosmi.ComponentProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Shows the cloud page named by the intent's page id, else the platform's launching page (loading
 * the intent's url first, when given), with the cells the app's CSCloudPageController builds for
 * it (CSCloudPageCellManager.loadPageByData: the body's cells in a list, the nav cells above
 * them). The page's lifecycle reloads it from the engine.
 */
internal class CSCloudPageActivity : AppCompatActivity(), CSCloudPageDisplayPage {
    companion object {
        const val EXTRA_PAGE_ID = "page_id"
        const val EXTRA_URL = "url"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, pageId: String, url: String? = null) {
            val intent = Intent(context, CSCloudPageActivity::class.java)
                .putExtra(EXTRA_PAGE_ID, pageId)
                .putExtra(EXTRA_URL, url)
            // Starting from an application or service context needs FLAG_ACTIVITY_NEW_TASK, since
            // there is no calling task to join.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override var currentPageId: String? = null
    override var oldScrollYPos: Int = 0
    override var isPaused: Boolean = false
    override var reloadFlow: MutableStateFlow<Long>? = null
    override val pageLifeCycle: Lifecycle get() = lifecycle
    override val activityContext: Activity get() = this
    private lateinit var container: FrameLayout
    /**
     * Null before onCreate sets up the container, so early callers get no view rather than an
     * uninitialized-property exception.
     */
    override val containerView: View? get() = if (::container.isInitialized) container else null
    private var controller: CSCloudPageController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The static accessor is asked first; only when it yields null is a controller taken from
        // the app component, which requires the Application to be a ComponentProvider with an
        // AppServiceModule component.
        val controller = CSCloudPageController.requireCloudpageController()
            ?: ((application as ComponentProvider).component as AppServiceModule).cloudPageControllerProvider.get()
        // With no page id extra, the platform's launching url serves as the id; the platform
        // interactor must then be a CSAndroidCldpPlatform.
        val pageId = intent.getStringExtra(EXTRA_PAGE_ID)
            ?: (controller.platformInteractor as CSAndroidCldpPlatform).onAppLaunchingUrl
        currentPageId = pageId
        this.controller = controller
        container = FrameLayout(this)
        setContentView(container)
        // Registration comes before the url load and the first resume; dropPage in onDestroy is
        // its counterpart.
        controller.addPage(pageId, this)
        lifecycle.addObserver(PageLifecycleObserver(this, pageId))
        intent.getStringExtra(EXTRA_URL)?.let { controller.updateWithUrl(it) }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        val controller = controller ?: return
        // Set on every resume, so with several pages open the one resumed last is current.
        CSCloudPageController.currentPageId = currentPageId
        // The reload runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { reload(controller, controller.cellManager) }
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    override fun onDestroy() {
        currentPageId?.let { controller?.dropPage(it) }
        // Another page may have become current since, so only this page's own id is cleared.
        if (CSCloudPageController.currentPageId == currentPageId) CSCloudPageController.currentPageId = null
        super.onDestroy()
    }

    override fun findCellByCellId(cellId: String): View? = findCell(container, cellId)

    /**
     * Searches depth-first in child order and returns a matching cell before searching its
     * children; the first match wins, e.g. two cells with id x under the container yield the
     * earlier child.
     */
    private fun findCell(view: View, cellId: String): View? = when {
        view is CLCloudPageCell<*> && view.cellId == cellId -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCell(view.getChildAt(it), cellId) }
        else -> null
    }

    override fun loadData(
        pageDataSource: Map<String, List<Map.Entry<String, CSCellModel>>>,
        cellProvider: CSCloudPageCellManager
    ) {
        val pageId = currentPageId ?: return
        // View changes must happen on the main thread, whatever thread delivers the data.
        runOnUiThread {
            val page = cellProvider.loadPageByData(pageDataSource, pageId, true, null)
            // A page view already in the container stays put; any other page view replaces the
            // container's contents, which hold only the page.
            if (page.parent !== container) {
                container.removeAllViews()
                container.addView(page)
            }
        }
    }

    override fun showShareSheet(bottomSheetFragment: CSCloudPageBottomSheet) {
        bottomSheetFragment.show(supportFragmentManager, "dialog")
    }

    override fun onPageClose() {
        finish()
    }
}
