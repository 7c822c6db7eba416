package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm
import kotlin.coroutines.Continuation

/**
 * The stored highlight colour of an event, 0 when it has none or is not stored; the editor
 * compares it with its highlight switch to see whether that changed.
 */
class EventRepeatQuery(private val eventId: String?, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = Realm.getDefaultInstance().use { realm ->
        RealmDateContentModel.getModelByIdNotManaged(realm, eventId)
            ?.let { DateEventHelper.toDateCardItem(it)?.highlightColor } ?: 0
    }
}
