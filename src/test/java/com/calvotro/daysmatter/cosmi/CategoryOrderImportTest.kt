/*
 * Checks two category features after a fresh process. Dropping category A one place up on the
 * manage screen stores the order A, B. Ticking New Year on the import screen, reached from the
 * Study category's empty text, moves that event into the category. userCategoryNames opens a new
 * default Realm on each call and closes it, so every check reads the current stored order.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.widget.ListView
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import com.calvotro.daysmatter.cosmi.ui.activity.ImportActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sort categories by drag on the manage screen (C5) and import existing events into a category (C6). */
@RunWith(RobolectricTestRunner::class)
class CategoryOrderImportTest {
    @Before
    fun freshProcess() = Screens.newProcess()

    /**
     * Names of the user-made categories in the order getAllCustomModels returns them; use closes
     * the Realm.
     */
    private fun userCategoryNames(): List<String> = Realm.getDefaultInstance().use { r -> RealmDateCateModel.getAllCustomModels(r).map { it.catName } }

    @Test
    fun draggedCategoryKeepsItsNewPlace() {
        for (name in listOf("A", "B")) {
            val category = RealmDateCateModel().setCatName(name)
            Realm.getDefaultInstance().use { r -> RealmDateCateModel.saveSync(null, r, category) }
        }
        // Saved A then B, they come back as B, A, so the newer category is listed first.
        assertEquals(listOf("B", "A"), userCategoryNames())
        val intent = Intent(RuntimeEnvironment.getApplication(), EditActivity::class.java)
            .putExtra("EditPage", 1).putExtra("ARG_CATEGORY_PAGE_MODE", 1)
        val screen = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>().single()
        // Position of A in the fragment's adapter; the drop moves it one place toward the top.
        val from = list.adapter.items.indexOfFirst { it.name == "A" }
        // The drop is called on CategoryDragListener with the two positions, without a touch
        // gesture.
        CategoryDragListener(list).drop(from, from - 1)
        // The new order is stored asynchronously, so the test waits until the stored names match.
        waitOnMain { userCategoryNames() == listOf("A", "B") }
        assertEquals(listOf("A", "B"), userCategoryNames())
    }

    @Test
    fun importedEventShowsInTheCategory() {
        Screens.start()
        // Built-in category 3 holds no seeded events, so its screen shows the empty text.
        val study = DateEventHelper.findCategoryIdByBuildIn(3)
        val intent = Intent(RuntimeEnvironment.getApplication(), EntryListActivity::class.java).putExtra("ARG_CATEGORY_Id", study)
        val category = Robolectric.buildActivity(EntryListActivity::class.java, intent).setup().get()
        waitOnMain { category.emptyText != null }
        category.emptyText!!.performClick()
        // Clicking the empty text starts the import screen, whose Intent is replayed here.
        val import = Robolectric.buildActivity(ImportActivity::class.java, shadowOf(category).nextStartedActivity).setup().get()
        // Items are looked up only after the adapter reports loaded.
        waitOnMain { import.adapter.loaded }
        val position = import.selectableItems.indexOfFirst { it.title == "New Year" }
        import.adapter.getView(position, null, import.findViewById(R.id.list_select) as ListView).performClick()
        import.findViewById(R.id.txt_confirm).performClick()
        // Waits until the event is stored under the category, then requires it to be the only one.
        waitOnMain { ModelPresenter.getEventsByCategory(study).isNotEmpty() }
        assertEquals(listOf("New Year"), ModelPresenter.getEventsByCategory(study).map { it.name })
    }
}
