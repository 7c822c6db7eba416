/*
 * Log message for a store insert, formatting the key and the inserted value with stringValue each
 * time it is invoked.
 */
package com.calvotro.clover_cloud.cloudpage

import com.prilelin.cldp.ExternalValue
import com.calvotro.clover_cloud.cloudpage.utils.stringValue

internal class InsertStoreValueLog(val key: String, val insert: ExternalValue) : Function0<String> {
    override operator fun invoke() = "insertStoreValue key:$key value:${stringValue(insert)}"
}
