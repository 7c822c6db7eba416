/*
 * Implementers expose a CoroutineScope through getScope.
 */
package com.calvotro.daysmatter.cosmi

public interface ResultProvider {
    fun getScope(): CoroutineScope
}
