/*
 * Drives one model through the whole save round trip and checks what lands in the local store.
 * RecordingLocalDb answers the layer's lookups from an in-memory map of events keyed by event id
 * and appends every saved model to a list, so the test can read back exactly what the apply path
 * handed over. The save helper asks the layer for a request, passes it to
 * CldbController.saveCommits, then applies and marks each returned group in turn. The test
 * initialises CldbController on the app's files directory before it builds the layer and saves.
 */
package com.calvotro.cldb_android

import android.app.Application
import com.calvotro.cldb_android.utils.getJsonAsset
import com.calvotro.daysmatter.cosmi.models.syncDatas.SyncAttributeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Field

/**
 * Every save goes through cldb (the native engine, here its stand-in from stubs/native) and comes
 * back through the apply path into the local store. The local store here records what it is
 * handed, in place of the app's Realm-backed one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CldbSaveModelTest {
    /**
     * Only SyncAttributeEvent is understood, under the model name "Matter"; any other name or type
     * finds or generates nothing and returns null.
     */
    private class RecordingLocalDb : LocalDbController {
        /**
         * Latest copy of each event by its id; a later save with the same id replaces the earlier
         * entry, so findModel returns what was last saved.
         */
        val events = LinkedHashMap<String, SyncAttributeEvent>()
        /**
         * Every saved model in call order with its deleted flag; unlike events, repeats are kept,
         * which is why the test reads single() after one save and last() after two.
         */
        val saved = ArrayList<Pair<Any, Boolean>>()
        /**
         * Lookup goes by event id, so a fresh object with id e1 finds the stored one; a non-event,
         * or an event with no id, gives null.
         */
        override suspend fun findModel(model: Any): Any? = (model as? SyncAttributeEvent)?.getEventID()?.let { events[it] }
        override suspend fun findModelByName(name: String, modelId: String): Any? = if (name == "Matter") events[modelId] else null
        override suspend fun generateLocalModelByName(modelName: String): Any? = if (modelName == "Matter") SyncAttributeEvent() else null
        override fun getModelRealClass(model: Any): Class<*> = model.javaClass
        /**
         * Reads the field by reflection, opening private fields first.
         */
        override fun getModelField(model: Any, field: Field): Any? {
            field.isAccessible = true
            return field.get(model)
        }
        /**
         * The deleted flag is only recorded; deleted events go into the map the same way as live
         * ones.
         */
        override suspend fun saveModel(modelMap: Map<Any, Boolean>) {
            modelMap.forEach { (model, deleted) ->
                saved.add(model to deleted)
                if (model is SyncAttributeEvent) events[model.getEventID()!!] = model
            }
        }
        override suspend fun saveModelInTransaction(modelMap: Map<Any, Boolean>) = saveModel(modelMap)
        /**
         * Reports each relation's clVirtualRelationId, in order, as its saved id.
         */
        override suspend fun saveRelation(list: List<LocalRelation>): List<String?> = list.map { it.clVirtualRelationId }
        override suspend fun saveRelationInTransaction(list: List<LocalRelation>) = saveRelation(list)
        /**
         * Runs the block directly, with nothing to roll back if it fails.
         */
        override suspend fun runInTransaction(block: suspend () -> Unit) = block()
        override suspend fun deleteAllLocalData(keepLocalDb: Boolean, keepLocalFile: Boolean) {}
    }

    /** What CldbManager.saveModel does: the local change becomes commits, cldb records them, and each apply group comes back. */
    private suspend fun save(layer: ClVirtualLayer, model: Any) {
        // Turns the model's local state into a save request for cldb.
        val request = layer.saveLocalData(listOf(model), null, false)
        // A null answer fails the test at the !!; each group reaches the local store through
        // applyCldbData before it is marked applied.
        CldbController.saveCommits(request, null, false)!!.forEach {
            layer.applyCldbData(it)
            CldbController.markApplied(it.apply_group_id)
        }
    }

    @Test
    fun savedEventComesBackThroughCldbIntoTheLocalStore() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()
        val local = RecordingLocalDb()
        CldbController.init(app, app.filesDir.absolutePath)
        val layer = ClVirtualLayer(
            app,
            app.getJsonAsset("cl_assets_dmtr/android_cloudkit/schema_with_version.json"),
            app.getJsonAsset("schema/schema_remote_value.json"),
            local,
        )

        // The first save of e1: saved was empty, so single() checks that exactly one model came
        // back.
        save(layer, SyncAttributeEvent().setEventID("e1").setName("Birthday").setDueDate(1700000000000L).setRepeatType(2))
        val applied = local.saved.single().first as SyncAttributeEvent
        assertEquals("Birthday", applied.getName())
        assertEquals(1700000000000L, applied.getDueDate())

        // An update sends only the changed field; the local model keeps the others.
        save(layer, SyncAttributeEvent().setEventID("e1").setName("Anniversary").setDueDate(1700000000000L).setRepeatType(2))
        // last() is the model from the second save; the repeat type still reads 2, as both saves
        // set it.
        val updated = local.saved.last().first as SyncAttributeEvent
        assertEquals("Anniversary", updated.getName())
        assertEquals(2, updated.getRepeatType())
    }
}
