/*
 * Wraps a compiled regular expression in a Serializable class.
 */
package com.calvotro.daysmatter.cosmi

import java.io.Serializable
import java.util.regex.Pattern

class SerializablePattern(pattern: String) : Serializable {
    private val pattern: Pattern

    init {
        // An invalid expression throws PatternSyntaxException here, at construction.
        this.pattern = Pattern.compile(pattern)
    }

    override fun toString(): String {
        // Returns the source expression text.
        return this.pattern.toString()
    }
}
