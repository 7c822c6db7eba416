package com.calvotro.cldb_android

import android.content.Context
import com.calvotro.daysmatter.cosmi.CldbHandle
import com.calvotro.daysmatter.cosmi.CldbLibrary
import com.calvotro.daysmatter.cosmi.FfiConverterString
import com.calvotro.daysmatter.cosmi.getInstance
import com.calvotro.daysmatter.cosmi.rustCall
import java.io.File

/**
 * Opens the native commit store, kept in the folder dbDirPath (by default "cldb" in the app's
 * files).
 */
class CldbBuilder(private val context: Context) {
    private var dbDirPath: String? = null

    fun setDbDirPath(path: String) = apply { dbDirPath = path }

    fun build(): CldbHandle {
        val path = dbDirPath ?: File(context.filesDir, "cldb").absolutePath
        return CldbHandle(rustCall { status ->
            CldbLibrary.getInstance().cldb_749d_CLDB_new(FfiConverterString.lower(path), status)!!
        })
    }
}
