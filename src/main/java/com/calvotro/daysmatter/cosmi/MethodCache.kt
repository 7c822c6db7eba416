package com.calvotro.daysmatter.cosmi

import java.lang.reflect.Method

/**
 * Holds a set of reflectively resolved methods.
 */
object MethodCache {
    /**
     * Shared set with all three methods null, usable in place of null.
     */
    val EMPTY = MethodSet(null, null, null)
    /**
     * Null until some code assigns a set.
     */
    var current: MethodSet? = null

    class MethodSet(
        val primaryMethod: Method?,
        val secondaryMethod: Method?,
        val tertiaryMethod: Method?
    )
}
