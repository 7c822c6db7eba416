package com.calvotro.daysmatter.cosmi

/**
 * A setting read on demand: each read of value asks its holder for the current state
 * (ApplicationHelper, CryptoHelper, ThreadLocalProvider, ResultDispatcher2).
 */
interface MaterialColorSource {
    val value: Any
}
