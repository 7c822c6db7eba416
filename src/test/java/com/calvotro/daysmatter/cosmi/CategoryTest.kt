package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Create a category (C3) and delete it (C4) in the category editor that EditActivity hosts, as the menus open it; an event of a deleted category stays. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    /** Opens the editor (mode 3 new, mode 4 edit), presses one of its buttons and waits for the screen to close. */
    private fun inEditor(categoryId: String?, press: (EditCategoryFragment) -> Unit): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditActivity::class.java)
            .putExtra("EditPage", 1).putExtra("ARG_CATEGORY_PAGE_MODE", if (categoryId == null) 3 else 4)
            .putExtra("CategoryId", categoryId)
        val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        press(activity.supportFragmentManager.fragments.filterIsInstance<EditCategoryFragment>().single())
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return activity
    }

    private fun category(id: String): RealmDateCateModel? =
        Realm.getDefaultInstance().use { r -> RealmDateCateModel.getModelById(r, id)?.let { r.copyFromRealm(it) } }

    private fun createCategory(name: String): String {
        val activity = inEditor(null) { it.mTitle!!.setText(name); it.mButtonSave!!.performClick() }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getStringExtra("ResultCategoryId")!!
    }

    @Test
    fun savedCategoryIsStoredUnderItsName() {
        assertEquals("Work", category(createCategory("Work"))!!.catName)
    }

    @Test
    fun deletedCategoryIsGoneAndItsEventStays() {
        val id = createCategory("Trips")
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Rome", 0, 0)
        event.setCategoryId(id)
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }

        inEditor(id) { screen ->
            screen.mButtonDelete!!.performClick()
            ShadowLooper.idleMainLooper()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertNull(category(id))
        val home = ModelPresenter.getDateContentModelsByCategory("CATEGORY_LOCAL_ID_HOME")
        assertEquals(listOf("Rome"), home.filter { it.eventId == event.eventId }.map { it.name })
    }
}
