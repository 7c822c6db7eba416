package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Create (B3), delete to the trash (B13) and restore (B14) an event through ModelPresenter, as the app wires it at start; off the main thread, as the app calls it. */
@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
    @Test
    fun savedEventIsFoundThenTrashedAndRestored() = runBlocking(Dispatchers.IO) {
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Trip", 0, 0)
        ModelPresenter.saveModel(event, null)
        assertEquals("Trip", ModelPresenter.findModelById(event.eventId)!!.name)

        ModelPresenter.trashDateContentByIdWithChild(event.eventId, null)
        assertTrue(ModelPresenter.findModelById(event.eventId)!!.isInTrash)

        ModelPresenter.restoreTrashEvent(event.eventId)
        assertFalse(ModelPresenter.findModelById(event.eventId)!!.isInTrash)
    }
}
