package com.calvotro.daysmatter.cosmi

import java.io.Closeable

/**
 * A [DelayedDispatcher] that may hold resources which need to be explicitly released via [close].
 */
abstract class CloseableResource : DelayedDispatcher(), Closeable
