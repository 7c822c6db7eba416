/*
 * Checks that both single-event widget kinds, once placed and configured, show the event's title
 * and its day count, and that a restored widget keeps its event. placeAndConfigure saves one event
 * five days out and places a widget that must first show the set-up prompt. It then drives the
 * given configuration screen to pick the first row and confirm. The restore test places a second
 * widget and sends the restore broadcast that maps the old id to the new one.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.Button
import android.widget.ListView
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventLegacyConfigureActivity
import com.calvotro.daysmatter.cosmi.ui.activity.SingleEventWidgetConfigureActivity
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEvent4x2Widget
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEventSmallWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Single-event widgets: the legacy small one (E1) and the new 4x2 one (E2), each set up on its configuration screen. */
@RunWith(RobolectricTestRunner::class)
class SingleEventWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow creates widgets and returns the views they were last updated with.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    /** A widget placed on the home screen: the launcher's update shows the set-up prompt; the prompt's screen then picks the first event. */
    private fun placeAndConfigure(provider: Class<out android.appwidget.AppWidgetProvider>, screen: Class<out Activity>): List<String> {
        // Five days ahead, which is why each test expects a "5" among the widget's texts.
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(RealmDateContentModel("", null, 0, due, due, false, false, false, "Trip", 0, 0), null) }
        val id = widgets.createWidget(provider, android.R.layout.simple_list_item_1)
        // Fifty passes of idling plus 20 ms sleeps, about one second, give the provider's update
        // time to reach the widget views.
        for (i in 0 until 50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // Before configuration the widget shows the tap-to-configure prompt. The shown texts serve
        // as the failure message.
        assertTrue(shownTexts(widgets.getViewFor(id)).toString(), shownTexts(widgets.getViewFor(id)).contains(app.getString(R.string.widget_tap_to_configure)))
        val intent = Intent(app, screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val config = Robolectric.buildActivity(screen, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val list = config.findViewById<ListView>(R.id.listView)
        list.performItemClick(list.getChildAt(0), 0, 0)
        config.findViewById<Button>(R.id.widget_config_confirm).performClick()
        // A launcher keeps a widget only when its configuration screen returns RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        return shownTexts(widgets.getViewFor(id))
    }

    @Test
    fun legacyWidgetShowsTheChosenEventAndItsDays() {
        val shown = placeAndConfigure(SingleEventSmallWidget::class.java, SingleEventLegacyConfigureActivity::class.java)
        assertTrue(shown.toString(), shown.contains("5") && shown.any { it.startsWith("Trip") })
    }

    @Test
    fun newWidgetShowsTheChosenEventAndItsDays() {
        val shown = placeAndConfigure(SingleEvent4x2Widget::class.java, SingleEventWidgetConfigureActivity::class.java)
        assertTrue(shown.toString(), shown.contains("5") && shown.any { it.startsWith("Trip") })
    }

    @Test
    fun restoredWidgetKeepsItsEvent() {
        placeAndConfigure(SingleEvent4x2Widget::class.java, SingleEventWidgetConfigureActivity::class.java)
        // single() throws unless exactly one 4x2 widget exists, namely the one just configured.
        val old = AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, SingleEvent4x2Widget::class.java)).single()
        val id = widgets.createWidget(SingleEvent4x2Widget::class.java, android.R.layout.simple_list_item_1) // the widget's id after a restore
        // The restore broadcast pairs old and new ids by position, so the provider can carry the
        // old widget's event over to the new id.
        app.sendBroadcast(Intent(app, SingleEvent4x2Widget::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_RESTORED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS, intArrayOf(old)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        for (i in 0 until 50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        val shown = shownTexts(widgets.getViewFor(id))
        assertTrue(shown.toString(), shown.contains("5") && shown.any { it.startsWith("Trip") })
    }
}
