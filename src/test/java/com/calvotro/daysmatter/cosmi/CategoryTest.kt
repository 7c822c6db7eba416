package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryDisplayFragment
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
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

/** Create a category from the main menu (C3), and edit/delete one in the editor that EditActivity hosts (C4). */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    /**
     * Each test starts like a new process: settings read again from its (empty) preferences, no cached category list, and
     * the bus's main-thread poster idle again (a post that an earlier test left in the reset looper keeps it busy for good).
     */
    @Before
    fun freshProcess() {
        AppSettings.settingsLoaded = false
        SessionManager.instance = null
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBusHolder.instance)
        poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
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

    /** Opens the editor from its intent, presses one of its buttons and waits for the screen to close. */
    private fun inEditor(intent: Intent, press: (EditCategoryFragment) -> Unit): Activity {
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        press(activity.supportFragmentManager.fragments.filterIsInstance<EditCategoryFragment>().single())
        waitFor { activity.isFinishing }
        return activity
    }

    /** The launched app, once it has seeded its categories and events on the first launch. */
    private fun launch() = RuntimeEnvironment.getApplication().let { app ->
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            .also { main -> waitFor { ModelPresenter.loadAllEvents().size == 3 && main.get().viewPager != null } }
    }

    private fun category(id: String): RealmDateCateModel? =
        Realm.getDefaultInstance().use { r -> RealmDateCateModel.getModelById(r, id)?.let { r.copyFromRealm(it) } }

    @Test
    fun categoryAddedFromTheMenuIsStoredAndShownOnTheTab() {
        val main = launch()
        main.get().viewPager!!.setCurrentItem(1, false)
        val tab = main.get().supportFragmentManager.fragments.filterIsInstance<CategoryDisplayFragment>().single()
        waitFor { texts(tab.mRecyclerView).containsAll(listOf("Work", "2", "Anniversary", "1")) }
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } // the tab's load ends, as in a user's pause
        shadowOf(main.get()).clickMenuItem(2131361852)
        main.pause()
        val editor = inEditor(shadowOf(main.get()).nextStartedActivity) { it.mTitle!!.setText("Garden"); it.mButtonSave!!.performClick() }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals("Garden", category(shadowOf(editor).resultIntent.getStringExtra("ResultCategoryId")!!)!!.catName)

        main.resume()
        waitFor { texts(tab.mRecyclerView).contains("Garden") }
        assertTrue(texts(tab.mRecyclerView).contains("Garden"))
    }

    @Test
    fun deletedCategoryIsGoneAndItsEventStays() {
        launch()
        val category = RealmDateCateModel().setCatName("Trips")
        Realm.getDefaultInstance().use { r -> r.executeTransaction { it.copyToRealmOrUpdate(category) } }
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Rome", 0, 0)
        event.setCategoryId(category.categoryId)
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }

        val list = Intent(RuntimeEnvironment.getApplication(), EntryListActivity::class.java).putExtra("ARG_CATEGORY_Id", category.categoryId)
        val screen = Robolectric.buildActivity(EntryListActivity::class.java, list).setup().get()
        shadowOf(screen).clickMenuItem(2131361874)
        inEditor(shadowOf(screen).nextStartedActivity) { editor ->
            editor.mButtonDelete!!.performClick()
            ShadowLooper.idleMainLooper()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertNull(category(category.categoryId))
        assertEquals(DateEventHelper.findCategoryIdByBuildIn(2), ModelPresenter.findModelById(event.eventId)!!.categoryId)
    }
}
