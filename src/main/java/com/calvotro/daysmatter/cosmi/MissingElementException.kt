/*
 * A NoSuchElementException subtype that carries only a message.
 */
package com.calvotro.daysmatter.cosmi

import java.util.NoSuchElementException

public class MissingElementException(message: String): NoSuchElementException(message)
