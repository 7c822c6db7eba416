package com.calvotro.daysmatter.cosmi

import android.content.DialogInterface
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.calvotro.daysmatter.cosmi.ui.activity.TrashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A trashed event's own row in the trash (B14): its dialog restores the event or deletes it for good. */
@RunWith(RobolectricTestRunner::class)
class TrashRowTest {
    private fun <T> offMain(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return job.getCompleted()
    }

    /** Trashes the first home event, opens the trash and taps the event's row: the row's dialog. */
    private fun tapTrashedRow(): Pair<String, TrashActivity> {
        val main = Screens.launch()
        val eventId = Screens.home(main).cards[0].eventId
        offMain { ModelPresenter.trashDateContentByIdWithChild(eventId, null) }
        val trash = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        Screens.settle()
        val row = trash.selectableItems.indexOfFirst { it.eventId == eventId }
        trash.adapter.getView(row, null, trash.findViewById(R.id.list_trash) as ListView).performClick()
        return eventId to trash
    }

    /** Presses a button of the dialog shown last and lets what it starts finish. */
    private fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        Screens.settle()
    }

    private fun listed(trash: TrashActivity, eventId: String) = trash.adapter.items.any { it.eventId == eventId }

    @Test
    fun restoreTakesTheEventOutOfTheTrash() {
        val (eventId, trash) = tapTrashedRow()
        val rowDialog = ShadowDialog.getLatestDialog()
        press(DialogInterface.BUTTON_POSITIVE)
        // The restore asks once more (with the count of its sub-events in the trash).
        for (i in 0 until 40) if (ShadowDialog.getLatestDialog() === rowDialog) Screens.settle()
        assertNotSame(rowDialog, ShadowDialog.getLatestDialog())
        press(DialogInterface.BUTTON_POSITIVE)
        for (i in 0 until 40) if (listed(trash, eventId)) Screens.settle()
        assertFalse(offMain { ModelPresenter.findModelById(eventId)!!.isInTrash })
        assertFalse(listed(trash, eventId))
    }

    @Test
    fun deleteRemovesTheEventForGood() {
        val (eventId, trash) = tapTrashedRow()
        press(DialogInterface.BUTTON_NEGATIVE)
        assertNull(offMain { ModelPresenter.findModelById(eventId) })
        assertFalse(listed(trash, eventId))
    }
}
