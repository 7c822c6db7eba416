package com.calvotro.daysmatter.cosmi

/**
 * Has no members; implementing it only tags a type.
 */
interface Marker
