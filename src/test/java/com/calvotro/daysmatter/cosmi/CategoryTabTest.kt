package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryDisplayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The category tab (C1) and the events screen of one category that its rows open (C2), on the seeded data. */
@RunWith(RobolectricTestRunner::class)
class CategoryTabTest {
    /** Each test starts like a new process: settings read again from its (empty) preferences, no cached category list. */
    @Before
    fun freshProcess() {
        AppSettings.settingsLoaded = false
        SessionManager.instance = null
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun row(parent: View, name: String): View? = (parent as? ViewGroup)?.let { group ->
        (0 until group.childCount).map { group.getChildAt(it) }
            .firstOrNull { child -> child.findViewById<TextView>(R.id.txt_name)?.text?.toString() == name }
    }

    /** The launched app, once it has seeded its categories and events on the first launch. */
    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitFor { ModelPresenter.loadAllEvents().size == 3 && main.viewPager != null }
        return main
    }

    @Test
    fun tabShowsEachCategoryWithItsCountAndARowOpensIt() {
        val main = launch()
        main.viewPager!!.setCurrentItem(1, false)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CategoryDisplayFragment>().single().mRecyclerView
        waitFor { row(tab, "Anniversary") != null }
        val shown = texts(tab)
        // The cover grid: name then count; "Life" (built-in 1) is only in the list below it.
        assertEquals(listOf("Work", "2", "Study", "0", "Anniversary", "1"), shown.subList(1, 7))
        for (name in listOf("Life", "Work", "Study", "Anniversary")) assertTrue(name, row(tab, name) != null)

        row(tab, "Work")!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(EntryListActivity::class.java.name, opened.component!!.className)
        assertEquals("Work", opened.getStringExtra("ARG_CATEGORY_NAME"))
    }

    @Test
    fun categoryScreenListsOnlyItsOwnEvents() {
        launch()
        val work = DateEventHelper.findCategoryIdByBuildIn(2)
        val intent = Intent(RuntimeEnvironment.getApplication(), EntryListActivity::class.java)
            .putExtra("ARG_CATEGORY_Id", work).putExtra("ARG_CATEGORY_NAME", "Work")
        val screen = Robolectric.buildActivity(EntryListActivity::class.java, intent).setup().get()
        waitFor { screen.listView != null }
        val shown = texts(screen.listView!!)
        assertTrue(shown.toString(), shown.any { it.startsWith("Weekly meeting") } && shown.any { it.startsWith("New Year") })
        assertTrue(shown.toString(), shown.none { it.startsWith("First day of school") })
    }
}
