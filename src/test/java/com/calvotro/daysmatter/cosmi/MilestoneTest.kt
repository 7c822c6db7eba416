/*
 * Saves an event dated 45 days in the past and expects the milestone list to show one card for its
 * next day-count milestone. After the event is unticked in the milestone manager, its id must be
 * among the filtered ids and the list must be empty. The helper builds a fresh milestone screen
 * each time and polls until its items arrive.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.MilestoneActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MilestoneManagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Milestones (D2): a past event's next day-count milestone is listed, until the manager unticks it. */
@RunWith(RobolectricTestRunner::class)
class MilestoneTest {
    /** The milestone cards the list shows once its idle-time load has come back. */
    private fun milestones(): List<String> {
        val screen = Robolectric.buildActivity(MilestoneActivity::class.java).setup().get()
        // Up to 100 rounds of idling plus a 20 ms sleep, about two seconds. It stops once items
        // are set or the screen is finishing. If items are still null, orEmpty() gives an empty
        // list.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (screen.items != null || screen.isFinishing) break
            Thread.sleep(20)
        }
        return screen.items.orEmpty().map { "${it.title} ${it.days}" }
    }

    @Test
    fun pastEventShowsItsNextMilestoneUntilTheManagerUnticksIt() {
        // 45 days ago means the next milestone is 50 days, with 50 − 45 = 5 days to go, hence "50
        // days since Wedding 5".
        val due = System.currentTimeMillis() - 45 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Wedding", 0, 0)
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }
        assertEquals(listOf("50 days since Wedding 5"), milestones())

        val manager = Robolectric.buildActivity(MilestoneManagerActivity::class.java).setup().get()
        // The manager lists the single event, ticked.
        assertEquals(listOf(true), manager.items!!.map { it.isSelected })
        manager.binding.checkedText.performClick()
        ShadowLooper.idleMainLooper()
        manager.finish()
        assertEquals(setOf(event.eventId), AppSettings.getFilteredIds(manager))
        assertEquals(emptyList<String>(), milestones())
    }
}
