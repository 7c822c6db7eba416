/*
 * Empty interface that only extends Identified and adds no members.
 */
package com.calvotro.daysmatter.cosmi

interface IdentifiedMarker : Identified
