package com.calvotro.daysmatter.cosmi

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.EditAlarmActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.MoreFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return job.getCompleted()
    }

    private fun SettingActivity.clickRow(title: Int): Intent? {
        val list = binding.listView
        val row = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            .first { it.findViewById<TextView>(R.id.title)?.text == getString(title) }
        row.performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun moreTabOpensSettingsWhoseRowsOpenWhatTheySay() {
        val app = RuntimeEnvironment.getApplication()
        val main = Screens.launch()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        main.tabLayout!!.getTabAt(4)!!.select()
        ShadowLooper.idleMainLooper()
        val more = (main.viewPager!!.adapter as MainPagerAdapter).fragments!![4] as MoreFragment
        more.rootView.findViewById<android.view.View>(R.id.button_setting).performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()

        val page = Robolectric.buildActivity(WebViewActivity::class.java, settings.clickRow(R.string.pref_title_help)).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("http://cdn.example/app/android/help", shadowOf(page.webView).lastLoadedUrl)
        assertEquals(DateEventHelper.buildFeedbackUrl(settings), settings.clickRow(R.string.pref_title_display)!!.getStringExtra("PARAM_URL"))
        assertEquals(1, settings.clickRow(R.string.pref_title_backup)!!.getIntExtra("ARG_PAGE_TYPE", -1))
        assertEquals(EditAlarmActivity::class.java.name, settings.clickRow(R.string.pref_title_notification)!!.component!!.className)

        val due = System.currentTimeMillis() + 3 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Anniversary", 0, 0)
        offMain { ModelPresenter.saveModel(event, null) }
        assertNotNull(offMain { ModelPresenter.findModelById(event.eventId) })
        settings.clickRow(R.string.pref_title_clear_data)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        for (i in 0 until 100) {
            if (offMain { ModelPresenter.findModelById(event.eventId) } == null) break
            Thread.sleep(50)
        }
        assertNull(offMain { ModelPresenter.findModelById(event.eventId) })
    }
}
