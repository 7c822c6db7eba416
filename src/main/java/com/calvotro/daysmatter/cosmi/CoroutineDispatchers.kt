package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app-wide coroutine scope (it lives as long as the process, like GlobalScope) under the
 * names the callers use, and the dispatchers they name.
 */
object CoroutineDispatchers : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = EmptyCoroutineContext

    @JvmField val IO: CoroutineDispatchers = this
    @JvmField val GLOBAL: CoroutineDispatchers = this
    @JvmField val APP_SCOPE: CoroutineDispatchers = this
    @JvmField val scope: CoroutineDispatchers = this
    @JvmField val backgroundScope: CoroutineDispatchers = this
    @JvmField val defaultDispatcher: CoroutineDispatchers = this
    @JvmField val dispatcher: CoroutineDispatchers = this

    @JvmField val io: CoroutineDispatcher = Dispatchers.IO
    @JvmField val background: CoroutineDispatcher = Dispatchers.IO
    @JvmField val default: CoroutineDispatcher = Dispatchers.Default
    @JvmField val main: CoroutineDispatcher = Dispatchers.Main
}
