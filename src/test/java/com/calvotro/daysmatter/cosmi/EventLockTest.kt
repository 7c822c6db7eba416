/*
 * Locks a new event from its editor and checks that opening its detail page after a simulated
 * restart asks for the passcode and sets FLAG_SECURE. Model reads and writes run on the IO
 * dispatcher through offMain, which keeps idling the main looper so that main-thread work they
 * wait on can still run. A passcode is stored first with the app-wide lock left off, and the event
 * is saved before the editor is built from its card.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Lock one event from its editor (G3): opening it then asks the passcode and keeps it out of screenshots. */
@RunWith(RobolectricTestRunner::class)
class EventLockTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T> offMain(block: suspend () -> T): T {
        // The block runs on IO while this thread polls every 5 ms and idles the shadow main looper
        // each time. A block that never completes keeps the test spinning.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // If the block threw, getCompleted rethrows its exception, so a failed read fails the test
        // here.
        return job.getCompleted()
    }

    /**
     * Builds the card that the editor and the detail page take, from a fresh read of the model.
     */
    private fun card(id: String) = offMain { DateEventHelper.toDateCardItem(ModelPresenter.findModelById(id)) }

    @Test
    fun eventLockedInTheEditorAsksThePasscodeWhenOpened() {
        AppSettings.setPipEnabled(app, true) // the lock is a Pro feature
        PasswordLockManager(app).apply { lockEnabled = false }.writeChunk(listOf(1, 0, 1, 1))
        val id = offMain {
            // The event is due three days from now: 3 × 86,400,000 ms.
            val due = System.currentTimeMillis() + 3 * 86_400_000L
            RealmDateContentModel("", null, 0, due, due, false, false, false, "Diary", 0, 0).also { ModelPresenter.saveModel(it, null) }.eventId
        }
        // As the detail page's "edit" item opens the editor (request 12).
        val edit = Robolectric.buildActivity(EditActivity::class.java, Intent(app, EditActivity::class.java).putExtra("DateCard", card(id) as android.os.Parcelable)).setup().get()
        edit.findViewById(R.id.button_lock).performClick()
        // The lock is saved off the main thread, so the model is polled up to 200 times, 10 ms
        // apart, until isLocked becomes true. The assertion below fails if it never does.
        for (i in 0 until 200) { if (offMain { ModelPresenter.findModelById(id)!!.isLocked }) break; Thread.sleep(10) }
        assertTrue(offMain { ModelPresenter.findModelById(id)!!.isLocked })

        LockState.locked = true // a new start of the app
        // start only records the intent on the editor, and that intent is used to build the detail
        // page.
        DetailActivity.start(edit, arrayListOf(card(id)), 0)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
        val asked = shadowOf(detail).nextStartedActivityForResult
        // Request 1000 to LockActivity2 is the passcode prompt the locked event must trigger when
        // the page opens.
        assertEquals(1000, asked.requestCode)
        assertEquals(LockActivity2::class.java.name, asked.intent.component!!.className)
        // A nonzero FLAG_SECURE bit on the window attributes keeps the page out of screenshots.
        assertNotEquals(0, detail.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }
}
