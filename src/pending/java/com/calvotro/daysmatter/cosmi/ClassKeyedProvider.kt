package com.calvotro.daysmatter.cosmi

/**
 * ClassKeyedBase subclass that only passes its key class upward.
 */
class ClassKeyedProvider(keyClass: Class<*>) : ClassKeyedBase(keyClass)
