package com.calvotro.daysmatter.cosmi

/**
 * The failure of a native call, the same exception as InternalException.
 */
typealias InternalException2 = InternalException
