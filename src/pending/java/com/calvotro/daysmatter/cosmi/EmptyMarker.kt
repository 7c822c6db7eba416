package com.calvotro.daysmatter.cosmi

/**
 * Holds no state; instances differ only by identity.
 */
class EmptyMarker
