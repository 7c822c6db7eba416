package com.calvotro.daysmatter.cosmi

class SuspendFunctionWrapper<T>(
    @JvmField val block: suspend FlowCollector<T>.() -> Unit
): AbstractFlow<T>() {
}
