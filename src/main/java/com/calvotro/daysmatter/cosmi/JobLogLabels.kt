/*
 * Builds the start-of-restore log texts; the stream appears through its toString and is never
 * read.
 */
package com.calvotro.daysmatter.cosmi

import java.io.InputStream

/**
 * Log texts of the backup restore steps.
 */
object JobLogLabels {
    fun RESTORE_STREAM_START(fileName: String, inputStream: InputStream) =
        "restoreFromStream start fileName:$fileName inputStream:$inputStream"

    fun RESTORE_DMABAK_START(fileName: String, inputStream: InputStream) =
        "restoreFromStream dmabak fileName:$fileName inputStream:$inputStream"
}
