/*
 * Open subclass of ColorPickerLevelBase that adds no members.
 */
package com.calvotro.daysmatter.cosmi

open class ColorPickerLevel : ColorPickerLevelBase()
