/*
 * Opens a fresh Realm from the receiver's configuration and runs the suspending block in one write
 * transaction. It commits on success, and on any throwable it rolls back and rethrows; `use`
 * closes the instance on every path.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job

/**
 * 用当前 Realm 的配置打开新实例，在事务中执行 [block] 并提交；失败时回滚
 *
 * @param block 事务中执行的挂起 lambda
 */
suspend fun io.realm.Realm.cldbTransactionAwait(block: suspend (io.realm.Realm) -> Unit) {
    val configuration = this.configuration
    io.realm.Realm.getInstance(configuration).use { realm ->
        // 检查协程是否已取消
        val job = coroutineContext[Job]
        // A cancelled job returns silently without starting a transaction.
        if (job?.isActive == false) {
            return@use
        }
        realm.beginTransaction()
        try {
            block(realm)
            realm.commitTransaction()
        } catch (t: Throwable) {
            // 只有当事务仍然打开时才回滚
            if (realm.isInTransaction()) {
                realm.cancelTransaction()
            }
            throw t
        }
    }
}
