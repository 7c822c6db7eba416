/*
 * Forwards both launch overloads unchanged to CoroutineHelper.launch, so the mask, context and
 * block rules are those of CoroutineHelper.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** The same launch as CoroutineHelper.launch, under the name some listeners use. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineHelper.launch(scope, context, block, mask)

    /**
     * CoroutineHelper wraps this context in a new CoroutineScope and launches in it.
     */
    @JvmStatic
    fun launch(scope: CoroutineContext, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineHelper.launch(scope, context, block, mask)
}
