package com.calvotro.daysmatter.cosmi

import android.content.Intent
import com.calvotro.daysmatter.cosmi.models.RealmHistoryModel
import com.calvotro.daysmatter.cosmi.ui.activity.HistoryDetailActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.HistoryFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/** The "on this day" tab (D4) from the "on this day" server (stubs/server) and from a stored answer, an entry's detail card and its share (D5) and today's list shared as one image (D6). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServerSetup::class])
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()

    /** FileProvider keeps the roots of the first app it served in a static map; this test's app has another cache folder. */
    @Before
    fun freshFileProviderRoots() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    /** The main screen on its history tab, after today's entries came in as the server sends them. */
    private fun historyTab(): Pair<MainActivity, HistoryFragment> {
        val main = Screens.launch()
        val today = DateUtils2.formatDate(app, Calendar.getInstance(), 13, false)
        val json = """{"$today":[{"year":"1969","year_ce":1969,"content":"Moon landing"},{"year":"1815","year_ce":1815,"content":"Old thing"}]}"""
        Realm.getDefaultInstance().use { RealmHistoryModel.loadJsonData(app, it, json) }
        main.viewPager!!.currentItem = 2
        ShadowLooper.idleMainLooper()
        return main to main.viewPager!!.adapter!!.instantiateItem(main.viewPager!!, 2) as HistoryFragment
    }

    /** The next screen the main screen started that [matches], passing over others (the launch's permission request). */
    private fun started(main: MainActivity, matches: (Intent) -> Boolean): Intent? {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull(matches)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun todaysEntriesAreListedAndATapOpensAndSharesItsCard() {
        val (main, tab) = historyTab()
        assertEquals(listOf("1969 Moon landing", "1815 Old thing"), tab.historyItems.map { "${it["year"]} ${it["content"]}" })

        val row = tab.rootView.findViewById<android.widget.ListView>(R.id.history_list)
        row.performItemClick(row.getChildAt(1), 1, row.adapter.getItemId(1))
        val detail = Robolectric.buildActivity(HistoryDetailActivity::class.java, started(main) { it.component?.className == HistoryDetailActivity::class.java.name }).setup().get()
        ShadowLooper.idleMainLooper()
        val card = detail.supportFragmentManager.fragments.filterIsInstance<HistoryCardFragment>().single { it.userVisibleHint }
        assertEquals("1815", card.binding.title.text.toString())
        val years = Calendar.getInstance()[Calendar.YEAR] - 1815
        assertEquals("$years years ago", card.binding.years.text.toString())
        card.binding.buttonShare.performClick()
        val shared = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n1815\nOld thing"))
    }

    @Test
    fun shareAllHistoryMakesOneImageOfTodaysList() {
        val (main, _) = historyTab()
        shadowOf(main).clickMenuItem(R.id.action_share)
        val chooser = started(main) { it.action == Intent.ACTION_CHOOSER }
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", shared.type)
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun openedTabListsTodaysEntriesFromTheServer() {
        val main = Screens.launch()
        main.viewPager!!.currentItem = 2
        val tab = main.viewPager!!.adapter!!.instantiateItem(main.viewPager!!, 2) as HistoryFragment
        ServerSetup.await { tab.historyItems.isNotEmpty() }
        val day = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        assertTrue(tab.historyItems.toString(), tab.historyItems.any { "${it["content"]}".startsWith("Day $day of the year") })
    }
}
