/*
 * Base for handlers of an ActionRequest, with fixed codes 1 and 2.
 */
package com.calvotro.daysmatter.cosmi

internal abstract class ActionHandler {
    val firstCode = 1
    val secondCode = 2

    abstract fun handle(action: ActionRequest)
}
