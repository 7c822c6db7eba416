/*
 * An IllegalStateException subtype that carries only a message, with no cause.
 */
package com.calvotro.daysmatter.cosmi

class StateException (
    message: String
): IllegalStateException(message)
