// JVM stand-in for Realm Java's Kotlin extensions (Realm's native library cannot load here).
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)

/**
 * Runs [transaction] in a write transaction on its own instance of this Realm's file, on [context]
 * (Realm's write thread by default), and suspends until it is committed. A cancelled coroutine skips
 * it; a failing transaction is cancelled and its error rethrown.
 */
suspend fun Realm.executeTransactionAwait(
    context: CoroutineContext = Realm.WRITE_EXECUTOR.asCoroutineDispatcher(),
    transaction: (realm: Realm) -> Unit
) {
    val configuration = configuration
    withContext(context) {
        Realm.getInstance(configuration).use { realm ->
            if (isActive) {
                realm.executeTransaction { transaction(it) }
            }
        }
    }
    refresh()
}
