/*
 * NullPointerException subtype that can be created with or without a message.
 */
package com.calvotro.daysmatter.cosmi

class NullValueException : NullPointerException {
    constructor() : super()
    constructor(s: String?) : super(s)
}
