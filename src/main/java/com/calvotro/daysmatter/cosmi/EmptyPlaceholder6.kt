/*
 * Declares an empty class with no members, state or behavior.
 */
package com.calvotro.daysmatter.cosmi

class EmptyPlaceholder6
