/*
 * Empty abstract type with no members; it only declares a class name.
 */
package com.calvotro.daysmatter.cosmi

abstract class AbstractPlaceholder
