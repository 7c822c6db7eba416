package com.calvotro.cldb_android.data.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.Callable

/**
 * The observable query of a DAO returning a Flow (room-ktx, whose CoroutinesRoom.createFlow the
 * generated code calls, isn't served): runs the query once at collection and again after each
 * change to one of the tables, on the database's query executor.
 */
fun <R> createQueryFlow(db: RoomDatabase, tableNames: Array<String>, callable: Callable<R>): Flow<R> = channelFlow {
    val invalidated = Channel<Unit>(Channel.CONFLATED)
    val observer = object : InvalidationTracker.Observer(tableNames) {
        override fun onInvalidated(tables: Set<String>) {
            invalidated.trySend(Unit)
        }
    }
    invalidated.trySend(Unit)
    db.invalidationTracker.addObserver(observer)
    try {
        for (signal in invalidated) {
            send(callable.call())
        }
    } finally {
        db.invalidationTracker.removeObserver(observer)
    }
}.flowOn(db.queryExecutor.asCoroutineDispatcher())
