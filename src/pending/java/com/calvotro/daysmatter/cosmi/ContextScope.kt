/*
 * Scope that exposes the coroutine context given at construction, with a readable toString.
 */
package com.calvotro.daysmatter.cosmi

class ContextScope(context: CoroutineContext) : CoroutineScope2 {
    override val coroutineContext: CoroutineContext = context
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
