package com.calvotro.daysmatter.cosmi

import io.realm.Realm
import io.realm.kotlin.executeTransactionAwait
import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.coroutines.Continuation

// 逐条在Realm写线程的事务中保存实体的协程
class SaveModelWriteCoroutine(
    @JvmField val outer: CldbLocalDbController,
    continuation: Continuation<Any?>?,
    @JvmField val entries: Map<Any?, Boolean>
) : SuspendBlock() {

    /**
     * Each key is a model and its value its flag. Entries are written one at a time on Realm's
     * write thread, and each write is awaited before the next starts. An empty map returns
     * without touching the realm.
     */
    override suspend fun run(): Any? {
        for ((model, flag) in entries) {
            // The realm is read again for every entry, not once per run.
            val realm = ModelPresenter.localRealmDataSource().realmDefault
            val realmTransactionLambda = RealmTransactionLambda(outer, model, flag)
            realm.executeTransactionAwait(Realm.WRITE_EXECUTOR.asCoroutineDispatcher()) { realmTransactionLambda.invoke(it) }
        }
        return Unit
    }
}
