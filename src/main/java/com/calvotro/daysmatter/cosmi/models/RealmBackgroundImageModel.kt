package com.calvotro.daysmatter.cosmi.models

/**
 * File-private, so this tag is visible only within this file.
 */
private val TAG: String = "RealmBackgroundImageModel"
