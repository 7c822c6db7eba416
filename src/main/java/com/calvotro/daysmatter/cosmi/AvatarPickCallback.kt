package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.FileOutputStream

/**
 * Receives the picked avatar (settings request 11): stores it as the crop file and asks the system
 * cropper for a square, whose result comes back as request 13 and is uploaded from the crop file.
 * Without a cropper the picked image is uploaded as it is.
 */
class AvatarPickCallback(private val activity: Activity, private val fileProviderName: String) :
    CloudUserStore.BitmapCallback {
    override fun onBitmap(bitmap: Bitmap) {
        val file = ImageFileHelper.getCropImageFile(activity)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = FileProvider.getUriForFile(activity, fileProviderName, file)
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(uri, "image/*")
            .putExtra("crop", "true")
            .putExtra("aspectX", 1)
            .putExtra("aspectY", 1)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            activity.startActivityForResult(intent, 13)
        } catch (e: ActivityNotFoundException) {
            AvatarUploadCallback(CloudPresenter.getInstance(activity), activity).onBitmap(bitmap)
        }
    }
}
