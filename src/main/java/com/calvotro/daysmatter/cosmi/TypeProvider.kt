/*
 * Single-method interface whose implementations return a Class object from getType.
 */
package com.calvotro.daysmatter.cosmi

interface TypeProvider {
    fun getType(): Class<*>
}
