/*
 * Declares a RuntimeException that carries a message together with its underlying cause.
 */
package com.calvotro.daysmatter.cosmi

class WrappedException (message: String, cause: Throwable) : RuntimeException(message, cause)
