/*
 * Checks that MultiTaskRunnable3 puts an event's new name on the single-event widget bound to that
 * event. It runs after the renamed event has been saved again, with the application and a started
 * FragmentActivity as host. The setup matches the lock test: it saves the event, creates the
 * widget, and commits the widget-to-event mapping. The test makes no widget refresh call of its
 * own.
 */
package com.calvotro.daysmatter.cosmi

import androidx.fragment.app.FragmentActivity
import android.appwidget.AppWidgetManager
import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEventSmallWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Widgets redrawn after a data change (E5): the editor's save callback shows an event's new name on the widget that shows it. */
@RunWith(RobolectricTestRunner::class)
class WidgetRefreshTest {
    @Test
    fun savingAnEventRedrawsTheWidgetThatShowsIt() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Trip", 0, 0)
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }
        val id = widgets.createWidget(SingleEventSmallWidget::class.java, android.R.layout.simple_list_item_1)
        app.getSharedPreferences("PreferenceWidgetSingle", Context.MODE_MULTI_PROCESS).edit().putString(id.toString(), event.eventId).commit()

        event.name = "Journey"
        // This saves the rename before the runnable runs, so the stored event already carries
        // "Journey".
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }
        // setup() drives the activity through create, start and resume, so the runnable gets a
        // live host.
        val editor = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MultiTaskRunnable3(event, app, editor).run()
        // The first argument prints every shown text on failure. `in` only tests membership, so
        // other texts may appear too.
        assertTrue(shownTexts(widgets.getViewFor(id)).toString(), "Journey" in shownTexts(widgets.getViewFor(id)))
    }
}
