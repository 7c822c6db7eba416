/*
 * Wraps a single Card as the data for one widget.
 */
package com.calvotro.daysmatter.cosmi.models

data class Widget (
	val card: Card
)
