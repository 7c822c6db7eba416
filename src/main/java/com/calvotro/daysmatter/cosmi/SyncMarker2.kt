/*
 * Marker interface with no members, used only as a type tag.
 */
package com.calvotro.daysmatter.cosmi

interface SyncMarker2
