/*
 * Abstract base with no members that only adds the CoroutineScope2 supertype.
 */
package com.calvotro.daysmatter.cosmi

abstract class BaseContextElement : CoroutineScope2
