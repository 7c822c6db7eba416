package com.calvotro.daysmatter.cosmi

/**
 * The loaded cldb library, as CldbHandle and the buffer calls reach it.
 */
fun CldbLibrary.Companion.getInstance(): CldbLibrary = INSTANCE
