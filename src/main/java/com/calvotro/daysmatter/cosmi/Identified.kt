/*
 * Empty interface with no members or supertypes.
 */
package com.calvotro.daysmatter.cosmi

interface Identified
