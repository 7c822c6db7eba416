/*
 * Declares an empty class with no members and no behavior.
 */
package com.calvotro.daysmatter.cosmi

class UtilityHolder {}
