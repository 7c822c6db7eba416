/*
 * Unchecked exception that carries only a message, which may be null.
 */
package com.calvotro.daysmatter.cosmi

class InternalException(message: String?) : RuntimeException(message)
