package com.calvotro.daysmatter.cosmi

/**
 * A List whose elements are constants of a single enum type E.
 */
interface EnumList<E : Enum<E>> : List<E>
