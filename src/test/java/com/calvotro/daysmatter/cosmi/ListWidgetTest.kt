package com.calvotro.daysmatter.cosmi

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import com.calvotro.clover_common.CSThreadpoolExecutorHelper
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.ListWidgetConfigureActivity
import com.calvotro.daysmatter.cosmi.ui.service.NewWidgetRemoteViewService
import com.calvotro.daysmatter.cosmi.ui.service.WidgetRemoteViewService
import com.calvotro.daysmatter.cosmi.ui.widget.ListEvent2x2Widget
import com.calvotro.daysmatter.cosmi.ui.widget.ListEventWidget
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** List widgets: the legacy one paging between categories with its row service (E3), and the new 2x2 one set to a category on its screen (E4). */
@RunWith(RobolectricTestRunner::class)
class ListWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * Robolectric applies a widget's RemoteViews on the thread that updates it, and a list's remote
     * adapter needs a looper there (on a device the launcher's process applies them): the app's pool
     * threads get one here.
     */
    @Before
    fun poolThreadsHaveLoopers() {
        CSThreadpoolExecutorHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .set(null, Executors.newFixedThreadPool(2) { task -> Thread { Looper.prepare(); task.run() } })
    }

    /** Waits (half a minute at most: the pool is slow on a busy machine) for the widget's work on the app's thread pool to redraw it with a view showing [text]. */
    private fun awaitShown(id: Int, text: String): List<String> {
        for (i in 0 until 1500) {
            ShadowLooper.idleMainLooper()
            if (shownTexts(widgets.getViewFor(id)).any { it.contains(text) }) break
            Thread.sleep(20)
        }
        return shownTexts(widgets.getViewFor(id))
    }

    @Test
    fun legacyListWidgetPagesToTheNextCategoryAndListsItsEvents() {
        // Placed after a launch, which stores the built-in categories and events and queues a redraw of the widgets.
        Screens.launch()
        val id = widgets.createWidget(ListEventWidget::class.java, android.R.layout.simple_list_item_1)
        assertEquals("Days Matter · Life", awaitShown(id, "·").first())
        app.sendBroadcast(Intent(app, ListEventWidget::class.java).setAction("ActionNextCategory").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        assertEquals("Days Matter · Work", awaitShown(id, "Work").first())

        val rows = Robolectric.setupService(WidgetRemoteViewService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        rows.onDataSetChanged()
        val names = app.resources.getStringArray(R.array.default_names)
        val titles = (0 until rows.count).map { shownTexts(rows.getViewAt(it).apply(app, null)).first() }
        assertEquals(titles.toString(), 2, titles.count { title -> names.any { title.startsWith(it) } })
    }

    @Test
    fun newListWidgetShowsTheCategoryChosenOnItsScreen() {
        val id = widgets.createWidget(ListEvent2x2Widget::class.java, android.R.layout.simple_list_item_1)
        awaitShown(id, app.getString(R.string.widget_tap_to_configure))
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.widget_header).visibility)
        // An event saved while the placed widget has no category yet.
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(RealmDateContentModel("", null, 0, due, due, false, false, false, "Trip", 0, 0), null) }

        val intent = Intent(app, ListWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val config = Robolectric.buildActivity(ListWidgetConfigureActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        config.findViewById<Button>(R.id.widget_config_confirm).performClick()
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.widget_header).visibility)

        val rows = Robolectric.setupService(NewWidgetRemoteViewService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        rows.onDataSetChanged()
        assertEquals(listOf(listOf("Trip", "5")), (0 until rows.count).map { shownTexts(rows.getViewAt(it).apply(app, null)) })
    }
}
