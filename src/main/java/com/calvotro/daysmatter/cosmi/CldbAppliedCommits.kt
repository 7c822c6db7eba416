/*
 * Mutable pair of nullable strings, both null by default, returned from CldbHandle.applyUnapplied.
 */
package com.calvotro.daysmatter.cosmi

data class CldbAppliedCommits(var common: String? = null, var user: String? = null)
