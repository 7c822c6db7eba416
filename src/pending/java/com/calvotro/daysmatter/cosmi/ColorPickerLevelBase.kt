/*
 * Open subclass of CollectionUtilsKt that adds no members.
 */
package com.calvotro.daysmatter.cosmi

open class ColorPickerLevelBase : CollectionUtilsKt()
