/*
 * Declares a concrete AbstractPlaceholder subclass with a no-argument constructor and no members.
 */
package com.calvotro.daysmatter.cosmi

public class PlaceholderViewHolder() : AbstractPlaceholder()
