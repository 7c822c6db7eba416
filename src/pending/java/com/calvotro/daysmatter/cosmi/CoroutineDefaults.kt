package com.calvotro.daysmatter.cosmi

object CoroutineDefaults {
    @JvmField
    val DEFAULT_DISPATCHER: DefaultPoolDispatcher = DefaultPoolDispatcher

    init {
        // Read only so that its class is initialized before MAIN_DISPATCHER
        CoroutineFlags.STATE
    }

    /**
     * Must stay below the init block, since fields initialize in declaration order.
     */
    @JvmField
    val MAIN_DISPATCHER: SharedPoolDispatcher = SharedPoolDispatcher
}
