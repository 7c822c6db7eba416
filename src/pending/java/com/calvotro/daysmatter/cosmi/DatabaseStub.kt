/*
 * Satisfies both helper interfaces while every member, close included, throws
 * NullPointerException, so any use of this object fails at the call.
 */
package com.calvotro.daysmatter.cosmi

class DatabaseStub : OpenHelper, DelegatingHelper {

    override fun getDelegate(): OpenHelper {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }

    override fun getWritableDatabase(): SqlDatabase {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}
