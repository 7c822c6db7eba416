package com.calvotro.daysmatter.cosmi

import android.content.Context
import java.io.File

/**
 * Where a picked avatar is put for cropping: one file in the app cache, which the file provider
 * shares (res/xml/file_paths.xml).
 */
object ImageFileHelper {
    @JvmStatic
    fun getCropImageFile(context: Context): File = File(context.cacheDir, "avatar_crop.jpg")
}
