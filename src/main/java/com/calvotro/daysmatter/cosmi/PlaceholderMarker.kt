/*
 * Empty marker interface with no members for types to implement.
 */
package com.calvotro.daysmatter.cosmi

interface PlaceholderMarker
