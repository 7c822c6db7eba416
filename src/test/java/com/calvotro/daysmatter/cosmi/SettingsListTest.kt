/*
 * Drives the settings screen under Robolectric. openSettings reaches the screen from the
 * launcher's More tab and turns the started intent into a live activity. row finds a list row by
 * its title text, and clickRow clicks it and returns whatever activity that click started. The
 * first test checks where each row leads and that clearing data removes a saved event; the second
 * stores a passcode and places a widget, then flips the two lock switches. Database calls go
 * through offMain, which keeps the main looper running while the test thread waits.
 */
package com.calvotro.daysmatter.cosmi

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.app.AlertDialog
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.EditAlarmActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.MoreFragment
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEventSmallWidget
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The More tab (K2) opens the settings list (K1), whose rows open what their titles say (help and feedback pages, backup, reminders, clear data); the help row's page loads in the web view screen (K3). */
@RunWith(RobolectricTestRunner::class)
class SettingsListTest {
    /** Runs [block] off the main thread, as the screens launch it, while the main looper serves its Main hops. */
    private fun <T> offMain(block: suspend () -> T): T {
        // The block runs on the IO pool so the test thread stays free to pump the main looper
        // while it waits.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        // Polls every 5 ms, and each pass runs queued main-thread work. There is no timeout, so a
        // block that never completes hangs the test.
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // getCompleted rethrows the block's exception if it failed, so errors in the database
        // calls surface in the test.
        return job.getCompleted()
    }

    /**
     * Asks the adapter for a view at every position with no view to reuse, then takes the first
     * whose title text matches the string resource. first throws NoSuchElementException when no
     * row has that title. Because rows are drawn anew on each call, a switch read after a click
     * shows the state the adapter holds then.
     */
    private fun SettingActivity.row(title: Int): View {
        val list = binding.listView
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            .first { it.findViewById<TextView>(R.id.title)?.text == getString(title) }
    }

    /**
     * Returns null when the click started no activity, as for the clear-data row, which opens a
     * dialog instead.
     */
    private fun SettingActivity.clickRow(title: Int): Intent? {
        row(title).performClick()
        // Runs any posted click handling before the started-activity queue is read.
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the entry, so one click's intent never shows up in the next
        // call.
        return shadowOf(this).nextStartedActivity
    }

    /** A switch row's switch, as the row is drawn now. */
    private fun SettingActivity.switchOf(title: Int) = row(title).findViewById<ViewGroup>(R.id.layout_container).getChildAt(0) as SwitchCompat

    /** The launcher's More tab, then its settings button. */
    private fun openSettings(): SettingActivity {
        val main = Screens.launch()
        // Five seconds of looper time lets the launch's delayed work run before the tabs are used.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        main.tabLayout!!.getTabAt(4)!!.select()
        ShadowLooper.idleMainLooper()
        val more = (main.viewPager!!.adapter as MainPagerAdapter).fragments!![4] as MoreFragment
        more.rootView.findViewById<View>(R.id.button_setting).performClick()
        // The settings button starts SettingActivity for a result, but Robolectric does not launch
        // it. The recorded intent is therefore built into an activity here and taken through
        // create, start and resume.
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun moreTabOpensSettingsWhoseRowsOpenWhatTheySay() {
        val settings = openSettings()

        // The help row's intent becomes a real WebViewActivity, and idling records its page load
        // on the shadow web view.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, settings.clickRow(R.string.pref_title_help)).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("http://cdn.example/app/android/help", shadowOf(page.webView).lastLoadedUrl)
        assertEquals(DateEventHelper.buildFeedbackUrl(settings), settings.clickRow(R.string.pref_title_display)!!.getStringExtra("PARAM_URL"))
        // -1 is the fallback when ARG_PAGE_TYPE is missing, so a missing extra fails the check
        // against 1.
        assertEquals(1, settings.clickRow(R.string.pref_title_backup)!!.getIntExtra("ARG_PAGE_TYPE", -1))
        assertEquals(EditAlarmActivity::class.java.name, settings.clickRow(R.string.pref_title_notification)!!.component!!.className)

        // Three days ahead: 3 × 86,400,000 ms = 259,200,000 ms after now.
        val due = System.currentTimeMillis() + 3 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Anniversary", 0, 0)
        offMain { ModelPresenter.saveModel(event, null) }
        // The event is read back before the clear, so a later null shows that the clear removed
        // it, not that it was never stored.
        assertNotNull(offMain { ModelPresenter.findModelById(event.eventId) })
        settings.clickRow(R.string.pref_title_clear_data)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion ends asynchronously, so the lookup is retried up to 100 times, 50 ms apart,
        // about five seconds in all.
        for (i in 0 until 100) {
            if (offMain { ModelPresenter.findModelById(event.eventId) } == null) break
            Thread.sleep(50)
        }
        assertNull(offMain { ModelPresenter.findModelById(event.eventId) })
    }

    /**
     * With a passcode made for an event's lock (G3), "ask for the passcode on launch" shows off, as the launch asks
     * nothing (G2), and follows its switch; hiding events in widgets (E6) redraws a placed widget locked and back.
     */
    @Test
    fun passcodeRowsShowTheLaunchLockAndRedrawTheWidgets() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The passcode is stored with lockEnabled false, so the lock-on-launch switch must start
        // unchecked.
        PasswordLockManager(app).apply { lockEnabled = false }.writeChunk(listOf(1, 0, 1, 1))
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Trip", 0, 0)
        offMain { ModelPresenter.saveModel(event, null) }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SingleEventSmallWidget::class.java, android.R.layout.simple_list_item_1)
        // Binds the widget id to the event in the single-widget preference file, so redraws of
        // that widget show this event.
        app.getSharedPreferences("PreferenceWidgetSingle", Context.MODE_MULTI_PROCESS).edit().putString(id.toString(), event.eventId).commit()
        val settings = openSettings()

        assertFalse(settings.switchOf(R.string.pref_title_lock_on_launch).isChecked)
        // Clicking the row, not the switch itself, stores PreferenceLockEnabled as true, and the
        // redrawn switch follows.
        settings.row(R.string.pref_title_lock_on_launch).performClick()
        assertTrue(prefs.getBoolean("PreferenceLockEnabled", false))
        assertTrue(settings.switchOf(R.string.pref_title_lock_on_launch).isChecked)

        // The first click makes the placed widget show only the locked text. The second click
        // below redraws it with the event's title.
        settings.row(R.string.pref_title_lock_widget).performClick()
        assertEquals(listOf(app.getString(R.string.widget_locked)), shownTexts(widgets.getViewFor(id)))
        assertTrue(settings.switchOf(R.string.pref_title_lock_widget).isChecked)
        settings.row(R.string.pref_title_lock_widget).performClick()
        assertTrue(shownTexts(widgets.getViewFor(id)).toString(), shownTexts(widgets.getViewFor(id)).any { it.startsWith("Trip") })
    }
}
