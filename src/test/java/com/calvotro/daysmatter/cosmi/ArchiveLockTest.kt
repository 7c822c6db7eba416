package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import androidx.fragment.app.FragmentActivity
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockActivity
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity

/** The private space (G4): asks the passcode, then stays unlocked for five minutes and shows the locked events; so does its manager, which unlocks the ticked events. */
@RunWith(RobolectricTestRunner::class)
class ArchiveLockTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T> offMain(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return job.getCompleted()
    }

    /** The locked events on the second tab, once the user has turned to it. */
    private fun lockedPage(activity: ArchiveLockActivity): StyleListFragment? {
        activity.binding.pager.currentItem = 1
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val page = activity.supportFragmentManager.fragments.filterIsInstance<StyleListFragment>().lastOrNull()
            if (page?.dateCards != null) return page
            Thread.sleep(20)
        }
        return null
    }

    /** A new start of the app with a passcode and locked events. */
    private fun lockedEvent(vararg titles: String = arrayOf("Secret")) {
        LockState.lastUnlockTime = 0L
        LockState.needVerify = true
        PasswordLockManager(app).writeChunk(listOf(1, 0, 1, 1))
        offMain {
            val due = System.currentTimeMillis() + 3 * 86_400_000L
            for (title in titles) {
                val event = RealmDateContentModel("", null, 0, due, due, false, false, false, title, 0, 0).also { ModelPresenter.saveModel(it, null) }
                ModelPresenter.lockEventCheck(app, event.eventId)
            }
        }
    }

    /** The lock screen returns its OK to the screen behind it, which then resumes. */
    private fun unlock(controller: ActivityController<out Activity>, asked: ShadowActivity.IntentForResult) =
        controller.pause().also { shadowOf(controller.get()).receiveResult(asked.intent, Activity.RESULT_OK, null) }.resume()

    @Test
    fun unlockedSpaceShowsLockedEventsOpensItsManagerAndAsksAgainAfterFiveMinutes() {
        lockedEvent()
        // As the category tab's "archive" tile opens it (CategoryPageBottomItem.startArchiveLock).
        val controller = Robolectric.buildActivity(ArchiveLockActivity::class.java, Intent(app, ArchiveLockActivity::class.java)).setup()
        val space = controller.get()
        val asked = shadowOf(space).nextStartedActivityForResult
        assertEquals(1000, asked.requestCode)
        unlock(controller, asked)
        assertNull(shadowOf(space).nextStartedActivityForResult)
        val page = lockedPage(space)!!
        assertEquals("Secret", page.dateCards!!.single()!!.title)
        // Its "manage" button opens the manager, which does not ask a second time.
        page.binding.buttonManage.performClick()
        val manager = Robolectric.buildActivity(ArchiveLockManagerActivity::class.java, shadowOf(space).nextStartedActivityForResult.intent).setup().get()
        assertNull(shadowOf(manager).nextStartedActivityForResult)

        LockState.lastUnlockTime -= 300_000L
        controller.pause().resume()
        assertEquals(1000, shadowOf(space).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun managerAsksThePasscodeOnlyUntilItIsEntered() {
        lockedEvent()
        // As the locked page's "manage" button opens it (ArchiveLockAction).
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ArchiveLockManagerActivity.Starter.start(host, 1)
        val controller = Robolectric.buildActivity(ArchiveLockManagerActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        val manager = controller.get()
        val asked = shadowOf(manager).nextStartedActivityForResult
        assertEquals(1000, asked.requestCode)
        unlock(controller, asked)
        assertNull(shadowOf(manager).nextStartedActivityForResult)
        assertEquals("Secret", manager.items!!.single()!!.title)
    }

    @Test
    fun managerUnlocksOnlyTheTickedEvent() {
        lockedEvent("Secret", "Diary")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ArchiveLockManagerActivity.Starter.start(host, 1)
        val controller = Robolectric.buildActivity(ArchiveLockManagerActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        val manager = controller.get()
        unlock(controller, shadowOf(manager).nextStartedActivityForResult)
        val list = manager.binding.listView
        // A tap on the row ticks it, as on the screen.
        list.adapter.getView(manager.items!!.indexOfFirst { it!!.title == "Diary" }, null, list).performClick()
        manager.binding.buttonLock.performClick()
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (manager.items!!.size == 1) break; Thread.sleep(20) }
        assertEquals(listOf("Secret"), offMain { ModelPresenter.getDatesByCategory("CATEGORY_LOCAL_ID_LOCKED").map { it!!.name } })
    }
}
