package com.calvotro.clover_cloud.cloudpage

import android.widget.TextView
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudListCell
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudPageCell
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageActivity
import com.calvotro.daysmatter.cosmi.Router
import com.calvotro.daysmatter.cosmi.ServerSetup
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.calvotro.clover_cloud.cloudpage.action_items.CLCloudTipActionItem
import server.AppServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Cloud pages (I10): an open_page link opens the first page with the cells the server's page lists; its Help action item opens its web link. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the page's list lays out every cell it lists.
@Config(shadows = [ServerSetup::class], qualifiers = "h1600dp")
class CloudPageTest {
    @Test
    fun pageLinkShowsTheServersCellsAndAnActionItemDoesItsAction() {
        val app = RuntimeEnvironment.getApplication()
        // Navigation only records the start; the intent is read back from the shadow application's
        // queue of started activities.
        Router.navigate("clover://open_page/cloud_page")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CSCloudPageActivity::class.java.name, opened.component?.className)
        // setup drives the activity through create, start and resume with the recorded intent, so
        // the page it loads comes from the link.
        val page = Robolectric.buildActivity(CSCloudPageActivity::class.java, opened).setup().get()

        // The title cell is awaited before the list cell is read directly.
        val title = waitFor { page.findCellByCellId("title") }
        assertEquals("Cloud", title.findViewById<TextView>(com.calvotro.clover_cloud.R.id.text_title)!!.text.toString())
        assertTrue(page.findCellByCellId("list") is CLCloudListCell)
        // The page's other cells, one of each kind, are drawn too.
        for (id in listOf("nav", "user_nav", "user_head", "cutline", "status", "bundle", "row")) assertTrue(id, runCatching { waitFor { page.findCellByCellId(id) } }.getOrNull() is CLCloudPageCell<*>)

        // Searches the actions cell in depth for the item view whose subtree shows Help; single
        // fails if none or more than one match.
        val item = (page.findCellByCellId("actions") as ViewGroup).descendants().filterIsInstance<CLBaseActionItemView>()
            .single { help -> help.descendants().any { (it as? TextView)?.text?.toString() == "Help" } }
        item.performClick()
        // The click starts WebViewActivity asynchronously, so the next started activity is polled
        // rather than read once.
        val web: Intent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // The web link travels in the PARAM_URL extra.
        assertEquals("https://help.cloudpage.example/storage", web.getStringExtra("PARAM_URL"))
    }

    @Test
    fun aTipItemWithoutBorderColourIsDrawn() {
        // A page with one body cell holding a single tip action item that has a title and no
        // border colour.
        val json = """{"cells": [{"id": "tips", "type": "cl.list_action_items", "position": "body", "ais": [{"style": "cl.tip", "title": "Back up weekly"}]}]}"""
        // Any GET under test_pages answers this JSON, whatever the page name.
        ServerSetup.server.route("GET", "/api/v2/test_pages/{name}") { AppServer.Response.json(200, json) }
        // page_id is URL-encoded: %2F is the slash, so the page asked for is test_pages/page.json,
        // which the route above matches.
        Router.navigate("clover://open_page/cloud_page?page_id=test_pages%2Fpage.json")
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(CSCloudPageActivity::class.java, opened).setup().get()
        // single requires exactly one tip item inside the tips cell.
        val tip = (waitFor { page.findCellByCellId("tips") } as ViewGroup).descendants().filterIsInstance<CLCloudTipActionItem>().single()
        assertTrue(tip.descendants().any { (it as? TextView)?.text?.toString() == "Back up weekly" })
    }

    @Test
    fun aPageAskingForATabShowsThatTabOnTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // MainActivity is built from the app's launch intent and kept as a controller so an intent
        // can be delivered to it later.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Waits until the tab layout exists, that is, until the main screen has finished its
        // setup.
        waitFor { main.get().tabLayout }
        // Drops the activities started during setup so the next read is the cloud page.
        shadowOf(app).clearNextStartedActivities()
        Router.navigate("clover://open_page/cloud_page")
        Robolectric.buildActivity(CSCloudPageActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The page in front asks for tab 2; the main screen, beneath it, comes to the front with that tab.
        Router.navigate("clover://cl_op/segue_tab?tab=2")
        // The tab link yields an intent; newIntent hands it to the same MainActivity, which must
        // then select tab 2.
        main.newIntent(waitFor { shadowOf(app).nextStartedActivity })
        assertEquals(2, main.get().tabLayout!!.selectedTabPosition)
    }

    /**
     * Depth-first pre-order: each child comes before its own descendants; a child that is not a
     * ViewGroup adds nothing further.
     */
    private fun ViewGroup.descendants(): List<View> =
        (0 until childCount).map { getChildAt(it) }.flatMap { listOf(it) + ((it as? ViewGroup)?.descendants() ?: emptyList()) }

    /** The page loads and acts on the engine's thread: the main looper runs until the value is there. */
    private fun <T> waitFor(value: () -> T?): T {
        // 100 tries with a 50 ms sleep give about 5 s; the looper is idled before each check so
        // posted work can produce the value.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(50)
        }
        // Reached only when every try returned null.
        throw AssertionError("nothing came in 5 s")
    }
}
