/*
 * A single shared instance that supplies the fixed generateCldp log text.
 */
package com.calvotro.clover_cloud.cloudpage

object GenerateCldpLogMessage: () -> String {
    override fun invoke(): String {
        return "generateCldp"
    }
}
