/*
 * Declares an internal interface with no members in this package.
 */
package com.calvotro.daysmatter.cosmi

internal interface EmptyMarker5
