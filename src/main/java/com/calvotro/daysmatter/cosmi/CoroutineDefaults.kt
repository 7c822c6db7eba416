package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineDefaults {
    @JvmField
    val DEFAULT_DISPATCHER: CoroutineDispatcher = Dispatchers.Default

    /**
     * The IO dispatcher, which shares its threads with the default one.
     */
    @JvmField
    val MAIN_DISPATCHER: CoroutineDispatcher = Dispatchers.IO
}
