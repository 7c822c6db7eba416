/*
 * Trashes the first home event through the presenter, then restores it from the trash screen. The
 * test checks that the event leaves the trash list and comes back to the home list. The trash call
 * runs on the IO dispatcher while the main looper keeps running.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Looper
import android.widget.ListView
import com.calvotro.daysmatter.cosmi.ui.activity.TrashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trash's revert button (B14): the selected events leave the trash list and the home list shows them again. */
@RunWith(RobolectricTestRunner::class)
class TrashRevertTest {
    @Test
    fun revertedEventIsBackOnTheHomeList() {
        val main = Screens.launch()
        val home = Screens.home(main)
        val eventId = home.cards[0].eventId
        val job = CoroutineScope(Dispatchers.IO).async { ModelPresenter.trashDateContentByIdWithChild(eventId, null) }
        // Idles the main looper every 5 ms until the job ends, so any main-thread work the trash
        // call waits on can run.
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // Settles at most 40 times and stops as soon as the card is gone. The assertion that
        // follows decides the result.
        for (i in 0 until 40) if (home.cards.any { it.eventId == eventId }) Screens.settle()
        assertFalse(home.cards.any { it.eventId == eventId })

        val trash = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        Screens.settle()
        val revert = trash.findViewById(R.id.text_revert)
        revert.performClick() // selection mode
        // indexOfFirst gives -1 when the event is not among the selectable items.
        val row = trash.selectableItems.indexOfFirst { it.eventId == eventId }
        (trash.findViewById(R.id.list_trash) as ListView).performItemClick(null, row, 0)
        revert.performClick() // restores the selection
        for (i in 0 until 40) if (trash.adapter.items.any { it.eventId == eventId }) Screens.settle()
        assertFalse(trash.adapter.items.any { it.eventId == eventId })
        // The wait runs the other way here: it settles only while the home list still lacks the
        // event.
        for (i in 0 until 40) if (home.cards.none { it.eventId == eventId }) Screens.settle()
        assertTrue(home.cards.any { it.eventId == eventId })
    }
}
