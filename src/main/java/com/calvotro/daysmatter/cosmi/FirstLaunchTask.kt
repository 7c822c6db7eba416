package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Seeds the built-in categories and the default events on the first launch.
 */
class FirstLaunchTask(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        initBuildInDataCoroutine(context)
    }
}
