package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Saves and shares files the app wrote.
 */
object ImageSaver {

    /**
     * Tells where the file was saved, then opens the system share sheet for it. [fileUri] is the
     * file's content uri; [shareText] goes with it and [shareTitle] heads the chooser.
     * The context may be the application context, so the chooser starts as a new task.
     */
    @JvmStatic
    fun showShareDialog(context: Context, message: String, shareText: String, shareTitle: String, fileUri: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        val uri = Uri.parse(fileUri)
        val send = Intent(Intent.ACTION_SEND)
            .setType("application/octet-stream")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_TEXT, shareText)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(send, shareTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * The image as it is shared: laid on an opaque white background, so that transparent corners
     * do not turn black in apps that drop the alpha channel. Null when there is nothing to share.
     */
    @JvmStatic
    fun prepareShareImage(context: Context?, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) return null
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return result
    }

    /** [prepareShareImage] for a card that is always there. */
    @JvmStatic
    fun save(context: Context?, bitmap: Bitmap): Bitmap = prepareShareImage(context, bitmap) ?: bitmap
}
