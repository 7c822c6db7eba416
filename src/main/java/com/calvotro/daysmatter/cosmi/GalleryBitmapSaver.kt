/*
 * Writes a bitmap as a PNG into the shared MediaStore images collection and returns its content
 * URI. It returns null when permission is missing or the write fails. Without storage permission
 * it only asks for it, so the caller must call again after the grant.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

object GalleryBitmapSaver {
    @JvmStatic
    fun saveBitmapToGallery(context: Activity, bitmap: Bitmap, title: String): Uri? {
        if (!context.hasStoragePermission()) {
            PermissionRequestUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
            PermissionRequestUtil.requestPermissions(context, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 0)
        } else {
            val contentResolver = context.contentResolver
            var result: Uri? = null
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.TITLE, title)
                put(MediaStore.Images.Media.DESCRIPTION, null as String?)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            }
            try {
                // A null insert result makes the !! below throw, which the catch turns into a null
                // return.
                result = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                contentResolver.openOutputStream(result!!)
                    ?.use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    }
            } catch (e: Exception) {
                // Removes a row that was already inserted, so a failed stream or compress does not
                // leave an empty image entry behind.
                result?.let {
                    contentResolver.delete(it, null, null)
                    result = null
                }
            }
            // The scan broadcast targets the external storage root and is sent only after a
            // successful write.
            result?.toString()?.let { _ ->
                context.sendBroadcast(
                    Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.parse("file://${Environment.getExternalStorageDirectory()}")
                    )
                )
                return Uri.parse(result.toString())
            }
        }

        return null
    }
}
