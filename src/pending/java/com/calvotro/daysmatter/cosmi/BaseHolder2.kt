/*
 * Declares an open TextFieldValues subclass, built with 0, that only subclasses can construct.
 */
package com.calvotro.daysmatter.cosmi

public open class BaseHolder2 protected constructor() : TextFieldValues(0)
