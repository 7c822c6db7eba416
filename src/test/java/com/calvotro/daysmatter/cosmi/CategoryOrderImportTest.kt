package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.widget.ListView
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import com.calvotro.daysmatter.cosmi.ui.activity.ImportActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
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
import org.robolectric.shadows.ShadowLooper

/** Sort categories by drag on the manage screen (C5) and import existing events into a category (C6). */
@RunWith(RobolectricTestRunner::class)
class CategoryOrderImportTest {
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

    private fun userCategoryNames(): List<String> = Realm.getDefaultInstance().use { r -> RealmDateCateModel.getAllCustomModels(r).map { it.catName } }

    @Test
    fun draggedCategoryKeepsItsNewPlace() {
        for (name in listOf("A", "B")) {
            val category = RealmDateCateModel().setCatName(name)
            Realm.getDefaultInstance().use { r -> RealmDateCateModel.saveSync(null, r, category) }
        }
        assertEquals(listOf("B", "A"), userCategoryNames())
        val intent = Intent(RuntimeEnvironment.getApplication(), EditActivity::class.java)
            .putExtra("EditPage", 1).putExtra("ARG_CATEGORY_PAGE_MODE", 1)
        val screen = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>().single()
        val from = list.adapter.items.indexOfFirst { it.name == "A" }
        CategoryDragListener(list).drop(from, from - 1)
        waitFor { userCategoryNames() == listOf("A", "B") }
        assertEquals(listOf("A", "B"), userCategoryNames())
    }

    @Test
    fun importedEventShowsInTheCategory() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        waitFor { ModelPresenter.loadAllEvents().size == 3 }
        val study = DateEventHelper.findCategoryIdByBuildIn(3)
        val intent = Intent(RuntimeEnvironment.getApplication(), EntryListActivity::class.java).putExtra("ARG_CATEGORY_Id", study)
        val category = Robolectric.buildActivity(EntryListActivity::class.java, intent).setup().get()
        waitFor { category.emptyText != null }
        category.emptyText!!.performClick()
        val import = Robolectric.buildActivity(ImportActivity::class.java, shadowOf(category).nextStartedActivity).setup().get()
        waitFor { import.adapter.loaded }
        val position = import.selectableItems.indexOfFirst { it.title == "New Year" }
        import.adapter.getView(position, null, import.findViewById(R.id.list_select) as ListView).performClick()
        import.findViewById(R.id.txt_confirm).performClick()
        waitFor { ModelPresenter.getEventsByCategory(study).isNotEmpty() }
        assertEquals(listOf("New Year"), ModelPresenter.getEventsByCategory(study).map { it.name })
    }
}
