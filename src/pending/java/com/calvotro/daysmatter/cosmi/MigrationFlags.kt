package com.calvotro.daysmatter.cosmi

object MigrationFlags {
    /**
     * One shared instance, so every caller locks the same object.
     */
    val defaultFlags = ContinuationJob(false)
}
