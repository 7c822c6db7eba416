/*
 * Declares ContentHelper as a final subclass of ByteTable that adds no members of its own.
 */
package com.calvotro.daysmatter.cosmi;

public final class ContentHelper extends ByteTable {}
