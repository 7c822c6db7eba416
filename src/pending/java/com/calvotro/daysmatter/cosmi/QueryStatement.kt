/*
 * A reusable holder of SQL text and recorded arguments, pooled by capacity in a shared TreeMap.
 * obtain takes the smallest pooled statement able to hold the argument count, or allocates a new
 * one, then sets the text and count. Callers record arguments through the bind methods, replay
 * them onto a real statement with bindTo, and hand the holder back with release.
 */
package com.calvotro.daysmatter.cosmi

import java.util.TreeMap

class QueryStatement(@JvmField val poolKey: Int) : Query, SqlStatement {

    @Volatile
    @JvmField
    var queryText: String? = null

    /**
     * Arrays are sized poolKey + 1 because bind indices are 1-based, which leaves slot 0 unused.
     */
    @JvmField
    val types = IntArray(poolKey + 1)
    @JvmField
    val longValues = LongArray(poolKey + 1)
    @JvmField
    val doubleValues = DoubleArray(poolKey + 1)
    @JvmField
    val stringValues = arrayOfNulls<String>(poolKey + 1)
    @JvmField
    val blobValues = arrayOfNulls<ByteArray>(poolKey + 1)
    /**
     * The number of slots bindTo replays; it can be smaller than poolKey when a larger pooled
     * statement is reused.
     */
    @JvmField
    var argCount: Int = 0

    override fun getQuery(): String {
        return checkNotNull(queryText)
    }

    override fun bindTo(statement: SqlStatement) {
        for (index in 1..argCount) {
            // Type codes are 1 null, 2 long, 3 double, 4 string and 5 blob; a slot with code 0
            // binds nothing.
            when (types[index]) {
                1 -> statement.bindNull(index)
                2 -> statement.bindLong(index, longValues[index])
                3 -> statement.bindDouble(index, doubleValues[index])
                4 -> statement.bindString(index, requireNotNull(stringValues[index]))
                5 -> statement.bindBlob(index, requireNotNull(blobValues[index]))
            }
        }
    }

    fun release() {
        synchronized(queryPool) {
            // The pool is keyed by capacity, so a second statement with the same capacity replaces
            // the first one.
            queryPool[poolKey] = this

            // Shrink the pool back to 10 entries once it grows past 15
            if (queryPool.size > 15) {
                var pruneCount = queryPool.size - 10
                // Pruning starts at the largest keys; for example, 16 entries lose their 6 biggest
                // capacities.
                val keys = queryPool.descendingKeySet().iterator()
                while (pruneCount-- > 0) {
                    keys.next()
                    keys.remove()
                }
            }
        }
    }

    override fun close() = Unit

    override fun bindBlob(index: Int, value: ByteArray?) {
        types[index] = 5
        blobValues[index] = value
    }

    override fun bindDouble(index: Int, value: Double) {
        types[index] = 3
        doubleValues[index] = value
    }

    override fun bindLong(index: Int, value: Long) {
        types[index] = 2
        longValues[index] = value
    }

    override fun bindNull(index: Int) {
        types[index] = 1
    }

    override fun bindString(index: Int, value: String) {
        types[index] = 4
        stringValues[index] = value
    }

    companion object {
        @JvmField
        val queryPool = TreeMap<Int, QueryStatement>()

        @JvmStatic
        fun obtain(argCount: Int, query: String): QueryStatement {
            val statement = synchronized(queryPool) {
                // ceilingEntry picks the smallest capacity of at least argCount; with pooled
                // capacities 3 and 8 and argCount 5, the 8 is reused.
                val iterator = queryPool.ceilingEntry(argCount)
                if (iterator != null) {
                    queryPool.remove(iterator.key)
                    iterator.value
                } else {
                    null
                }
            } ?: QueryStatement(argCount)

            statement.queryText = query
            statement.argCount = argCount

            return statement
        }
    }
}
