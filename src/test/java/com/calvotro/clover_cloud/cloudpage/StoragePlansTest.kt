package com.calvotro.clover_cloud.cloudpage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageActivity
import com.calvotro.clover_cloud.ui.view.CSCloudProductListView
import com.calvotro.daysmatter.cosmi.AppGlobals
import com.calvotro.daysmatter.cosmi.ServerSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Storage plans (J5): the plan page lists the plans the server's page gives; buying one goes to the payment server and ends unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServerSetup::class])
class StoragePlansTest {
    @Test
    fun thePlansPageListsItsPlansAndABuyEndsUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        CSCloudPageActivity.start(app, "pages/storage.json") // as the engine's seguePage opens a page
        val page = Robolectric.buildActivity(CSCloudPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val list = waitFor { (page.findCellByCellId("plans") as? ViewGroup)?.descendants()?.filterIsInstance<CSCloudProductListView>()?.firstOrNull() }
        val buttons = list.descendants().filter { it.id == R.id.text_buy_button }
        assertEquals(listOf("50 GB 空间", "200 GB 空间"), list.descendants().filter { it.id == R.id.text_space }.map { (it as TextView).text.toString() })

        buttons[0].performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_confirm).performClick() // agree to the terms and pay
        // The order goes to the payment server's stand-in, and the payment ends unpaid.
        val failed = app.getString(R.string.cs_pay_failed)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == failed } }
        assertEquals(1, ServerSetup.server.callsTo("POST", "/api/vendor/purchase/alipay/cloud_50g_month").size)
        assertFalse(AppGlobals.isPurchased(app))
    }

    private fun View.descendants(): List<View> =
        if (this is ViewGroup) (0 until childCount).flatMap { listOf(getChildAt(it)) + getChildAt(it).descendants() } else emptyList()

    /** The page loads on the engine's thread: the main looper runs until the value is there. */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came in 5 s")
    }
}
