package com.calvotro.daysmatter.cosmi

/**
 * What to do with the answer to one permission request: onResult gets whether the first
 * permission was granted (BaseActivity.onRequestPermissionsResult). It may be null when the answer
 * needs no action.
 */
class PermissionCallback(@JvmField val onResult: ((Boolean) -> Unit)?)
