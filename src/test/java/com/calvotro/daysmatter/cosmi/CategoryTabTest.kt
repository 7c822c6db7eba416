/*
 * Builds category screens on freshly seeded data and reads what they show. The tab test switches
 * the pager to the category page and checks the names and counts in the cover grid. It then finds
 * each category's row by its txt_name view and follows a click to the events screen. The other
 * tests open EntryListActivity for built-in category 2 directly. They check that only its own
 * events are listed, that the list survives a recreate, and that an open share sheet does not come
 * back after one.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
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

/** The category tab (C1) and the events screen of one category that its rows open (C2), on the seeded data. */
@RunWith(RobolectricTestRunner::class)
class CategoryTabTest {
    @Before
    fun freshProcess() = Screens.newProcess()

    /**
     * Returns the first direct child of parent that contains a txt_name view whose text equals
     * name. It returns null when parent is not a ViewGroup or no row matches.
     */
    private fun row(parent: View, name: String): View? = (parent as? ViewGroup)?.let { group ->
        (0 until group.childCount).map { group.getChildAt(it) }
            .firstOrNull { child -> child.findViewById<TextView>(R.id.txt_name)?.text?.toString() == name }
    }

    @Test
    fun tabShowsEachCategoryWithItsCountAndARowOpensIt() {
        val main = Screens.launch()
        // Page 1 of the pager holds the category tab; false skips the scroll animation.
        main.viewPager!!.setCurrentItem(1, false)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<CategoryDisplayFragment>().single().mRecyclerView
        // The Anniversary row appears last, so waiting for it means the tab has loaded.
        waitOnMain { row(tab, "Anniversary") != null }
        // The cover grid: name then count; "Life" (built-in 1) is only in the list below it.
        assertEquals(listOf("Work", "2", "Study", "0", "Anniversary", "1"), shownTexts(tab).subList(1, 7))
        // Each category, including built-in 1, also has a row that can be found by its name.
        for (name in listOf("Life", "Work", "Study", "Anniversary")) assertTrue(name, row(tab, name) != null)

        row(tab, "Work")!!.performClick()
        // The row's click must start EntryListActivity and pass the category's name as an extra.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(EntryListActivity::class.java.name, opened.component!!.className)
        assertEquals("Work", opened.getStringExtra("ARG_CATEGORY_NAME"))
    }

    @Test
    fun categoryScreenListsOnlyItsOwnEvents() {
        Screens.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), EntryListActivity::class.java)
            .putExtra("ARG_CATEGORY_Id", DateEventHelper.findCategoryIdByBuildIn(2)).putExtra("ARG_CATEGORY_NAME", "Work")
        val screen = Robolectric.buildActivity(EntryListActivity::class.java, intent).setup().get()
        // Waits until the screen has created its list view before texts are read.
        waitOnMain { screen.listView != null }
        val shown = shownTexts(screen.listView!!)
        // startsWith is used because a row's text may hold more than the title.
        assertTrue(shown.toString(), shown.any { it.startsWith("Weekly meeting") } && shown.any { it.startsWith("New Year") })
        // The test expects this event outside built-in category 2, so it must be absent.
        assertTrue(shown.toString(), shown.none { it.startsWith("First day of school") })
    }

    @Test
    fun categoryScreenKeepsItsEventsWhenRecreated() {
        Screens.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), EntryListActivity::class.java)
            .putExtra("ARG_CATEGORY_Id", DateEventHelper.findCategoryIdByBuildIn(2)).putExtra("ARG_CATEGORY_NAME", "Work")
        val screen = Robolectric.buildActivity(EntryListActivity::class.java, intent).setup().recreate().get() // e.g. a rotation
        // After the recreate the list loads again, so the test waits for an event to reappear.
        waitOnMain { shownTexts(screen.listView).any { it.startsWith("Weekly meeting") } }
        val shown = shownTexts(screen.listView)
        assertTrue(shown.toString(), shown.any { it.startsWith("Weekly meeting") })
    }

    @Test
    fun categoryScreenRecreatedWithItsShareSheetOpen() {
        Screens.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), EntryListActivity::class.java)
            .putExtra("ARG_CATEGORY_Id", DateEventHelper.findCategoryIdByBuildIn(2)).putExtra("ARG_CATEGORY_NAME", "Work")
        val controller = Robolectric.buildActivity(EntryListActivity::class.java, intent).setup()
        waitOnMain { controller.get().mImageShare != null }
        controller.get().mImageShare!!.performClick() // the share button's sheet of three choices
        // The sheet is a fragment, so the test waits until the fragment manager holds one.
        waitOnMain { controller.get().supportFragmentManager.fragments.any { it is ChoiceSheetDialog } }
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is ChoiceSheetDialog })
        val screen = controller.recreate().get() // e.g. a rotation
        waitOnMain { shownTexts(screen.listView).any { it.startsWith("Weekly meeting") } }
        assertTrue(shownTexts(screen.listView).any { it.startsWith("Weekly meeting") })
        assertTrue(screen.supportFragmentManager.fragments.none { it is ChoiceSheetDialog }) // the re-created sheet, with no choices, closed
    }
}
