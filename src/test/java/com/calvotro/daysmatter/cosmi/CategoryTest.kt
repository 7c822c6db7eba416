/*
 * Drives the category editor from the main menu and from a category screen's menu, then checks the
 * results in the default Realm. editorOf opens a category's events screen, clicks a menu item and
 * returns the Intent it started. deleteIn presses delete and accepts the confirmation dialog, and
 * category reads a detached copy of a category, or null. The tests add a category and see it on
 * the tab after resume, count the events of two new categories, and delete a user category whose
 * event then moves to built-in category 2. They also delete a built-in category, which only resets
 * its custom name.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryDisplayFragment
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Create a category from the main menu (C3), two with their events counted apart from Work's (C1); edit and delete one in the editor that its screen's menu opens (C4). */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    @Before
    fun freshProcess() = Screens.newProcess()

    /** The editor of a category, from the menu of the category's screen. */
    private fun editorOf(categoryId: String?): Intent {
        // Only the category id is passed. The screen is set up before the click, so its options
        // menu exists.
        val list = Intent(RuntimeEnvironment.getApplication(), EntryListActivity::class.java).putExtra("ARG_CATEGORY_Id", categoryId)
        val screen = Robolectric.buildActivity(EntryListActivity::class.java, list).setup().get()
        shadowOf(screen).clickMenuItem(2131361874)
        // Returns the Intent that the menu click started, for the caller to build the editor from.
        return shadowOf(screen).nextStartedActivity
    }

    private fun deleteIn(editor: EditCategoryFragment) {
        editor.mButtonDelete!!.performClick()
        // Drains the looper so the confirmation dialog is shown before its positive button is
        // pressed.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * copyFromRealm gives an unmanaged copy that can still be read after use closes the Realm; the
     * result is null when no category has the id.
     */
    private fun category(id: String?): RealmDateCateModel? =
        Realm.getDefaultInstance().use { r -> RealmDateCateModel.getModelById(r, id)?.let { r.copyFromRealm(it) } }

    @Test
    fun categoryAddedFromTheMenuIsStoredAndShownOnTheTab() {
        val main = Screens.start()
        main.get().viewPager!!.setCurrentItem(1, false)
        val tab = main.get().supportFragmentManager.fragments.filterIsInstance<CategoryDisplayFragment>().single()
        // Seeded counts: Work has 2 events and Anniversary has 1.
        waitOnMain { shownTexts(tab.mRecyclerView).containsAll(listOf("Work", "2", "Anniversary", "1")) }
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } // the tab's load ends, as in a user's pause
        shadowOf(main.get()).clickMenuItem(2131361852)
        // The main screen is paused while the editor runs and resumed afterwards, as when the user
        // returns from the editor.
        main.pause()
        val editor = inCategoryEditor(shadowOf(main.get()).nextStartedActivity) { it.mTitle!!.setText("Garden"); it.mButtonSave!!.performClick() }
        // The editor ends with RESULT_OK, and its result id resolves to the stored Garden
        // category.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals("Garden", category(shadowOf(editor).resultIntent.getStringExtra("ResultCategoryId"))!!.catName)

        main.resume()
        // After the resume, the test waits for the tab to show Garden.
        waitOnMain { shownTexts(tab.mRecyclerView).contains("Garden") }
        assertTrue(shownTexts(tab.mRecyclerView).contains("Garden"))
    }

    @Test
    fun twoOwnCategoriesCountOnlyTheirOwnEventsAndWorkKeepsItsTwo() {
        val main = Screens.start()
        // Hobbies gets two events and Travel plans gets one.
        for ((name, titles) in listOf("Hobbies" to listOf("Chess", "Piano"), "Travel plans" to listOf("Lisbon"))) {
            shadowOf(main.get()).clickMenuItem(2131361852)
            inCategoryEditor(shadowOf(main.get()).nextStartedActivity) { it.mTitle!!.setText(name); it.mButtonSave!!.performClick() }
            pickInDrawer(main.get(), name)
            for (title in titles) addEvent(main.get(), title)
        }
        main.get().viewPager!!.setCurrentItem(1, false)
        val tab = main.get().supportFragmentManager.fragments.filterIsInstance<CategoryDisplayFragment>().single()
        waitOnMain { shownTexts(tab.mRecyclerView).contains("Hobbies") }
        // Index 0 of the shown texts is skipped. The new categories follow the built-in ones in
        // the grid, the later-made one first, with counts 1 and 2.
        assertEquals(listOf("Work", "2", "Study", "0", "Anniversary", "1", "Travel plans", "1", "Hobbies", "2"), shownTexts(tab.mRecyclerView).subList(1, 11))
    }

    @Test
    fun deletedCategoryIsGoneAndItsEventMovesToTheDefaultOne() {
        Screens.start()
        val category = RealmDateCateModel().setCatName("Trips")
        // Due five days from now.
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Rome", 0, 0)
        // The event is tied to Trips before both are saved on the IO dispatcher.
        event.setCategoryId(category.categoryId)
        runBlocking(Dispatchers.IO) { ModelPresenter.saveCategory(category); ModelPresenter.saveModel(event, null) }

        // inCategoryEditor hands the editor fragment to deleteIn.
        inCategoryEditor(editorOf(category.categoryId), ::deleteIn)
        assertNull(category(category.categoryId))
        // The event survives, and its category becomes built-in category 2.
        assertEquals(DateEventHelper.findCategoryIdByBuildIn(2), ModelPresenter.findModelById(event.eventId)!!.categoryId)
    }

    @Test
    fun removingABuiltInCategoryResetsItsNameAndKeepsIt() {
        Screens.start()
        val study = DateEventHelper.findCategoryIdByBuildIn(3)
        // A built-in category can be renamed like any other, and the new name is stored.
        inCategoryEditor(editorOf(study)) { it.mTitle!!.setText("School"); it.mButtonSave!!.performClick() }
        assertEquals("School", category(study)!!.catName)

        inCategoryEditor(editorOf(study), ::deleteIn)
        // Deleting a built-in category clears its stored name but keeps its record.
        waitOnMain { category(study)?.catName == null }
        // With no stored name, getCategoryName returns the default name Study.
        assertEquals("Study", DateEventHelper.getCategoryName(RuntimeEnvironment.getApplication(), category(study)!!))
    }
}
