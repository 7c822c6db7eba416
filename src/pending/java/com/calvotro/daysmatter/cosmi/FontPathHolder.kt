/*
 * Exposes one shared instance of FontHolder with no members of its own.
 */
package com.calvotro.daysmatter.cosmi

object FontPathHolder : FontHolder()
