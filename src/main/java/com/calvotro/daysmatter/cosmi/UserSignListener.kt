package com.calvotro.daysmatter.cosmi

/**
 * Handed by the sign page (AgreementFragment) to its sign-in and sign-up forms; the forms' click
 * handlers reach the page through target to pass it the pressed button and results.
 */
class UserSignListener(@JvmField val target: Any?) : PlaceholderMarker
