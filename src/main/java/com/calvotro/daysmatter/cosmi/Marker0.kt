/*
 * Declares Marker0, an empty interface that adds no members.
 */
package com.calvotro.daysmatter.cosmi

interface Marker0
