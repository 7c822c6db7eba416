/*
 * Two mutable flags, both false by default, with value-based equality and copy from the data
 * class.
 */
package com.calvotro.daysmatter.cosmi

data class ParentProcessField (
    var isParentSkipLongContent: Boolean = false,
    var isParentIncludeBottomInset: Boolean = false
)
