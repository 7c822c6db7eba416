/*
 * Hands out a compiled statement for a subclass's query, reusing one cached statement while nobody
 * holds it; acquire claims it through an AtomicBoolean, and a caller that loses the claim gets a
 * freshly compiled one.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedStatement(
    private val database: RoomDatabase
) {
    private val lock = AtomicBoolean(false)

    abstract fun createQuery(): String

    /**
     * Compiled lazily, the first time the cached path is taken.
     */
    private val stmt: SqlStatement by lazy { createNewStatement() }

    private fun createNewStatement(): SqlStatement {
        val query = createQuery()
        return database.compileStatement(query)
    }

    open fun assertNotMainThread() {
        database.assertNotMainThread()
    }

    open fun acquire(): SqlStatement {
        assertNotMainThread()
        return getStmt(lock.compareAndSet(false, true))
    }

    open fun release(statement: SqlStatement) {
        // Identity check: releasing a fresh statement leaves the flag set, so the cached one stays
        // claimed.
        if (statement === stmt) {
            lock.set(false)
        }
    }

    private fun getStmt(canUseCached: Boolean): SqlStatement {
        return if (canUseCached) {
            stmt
        } else {
            createNewStatement()
        }
    }
}
