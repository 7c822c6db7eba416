/*
 * Replaces the background image stored for an event and type with a new bitmap. It removes any
 * existing image model's file and attribute, keeping only its font id. It then builds a fresh
 * model with the given or default style sheet, writes the bitmap as PNG to the model's path, saves
 * the model and links it to the event.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.Bitmap
import com.calvotro.daysmatter.cosmi.models.EventStyleSheetModel
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

suspend fun saveBitmapToImageModelCoroutine(bitmap: Bitmap?, eventId: String?, type: Int, context: Context, styleSheetModel: EventStyleSheetModel?): RealmBackgroundImageModel? {
    // A null bitmap returns null before any existing image is deleted.
    if (bitmap == null) {
        return null
    }
    var imageModel: RealmBackgroundImageModel?
    var fontId: String? = null
    imageModel = ModelPresenter.getBackgroundImageModel(eventId, type)
    if (imageModel != null) {
        fontId = imageModel.getStyleSheetModel().getFontId()
        val localImagePath = imageModel.path
        if (localImagePath != null && localImagePath.isNotEmpty()) {
            val file = File(localImagePath)
            file.delete()
        }
        ModelPresenter.cldbDataSource().deleteAttribute(imageModel)
    }
    imageModel = RealmBackgroundImageModel(context)
    imageModel.eventId = eventId
    imageModel.type = type
    // 更新 styleSheet
    var ss = styleSheetModel
    if (ss == null) {
        ss = imageModel.getStyleSheetModel()
    }
    // The font of the replaced image carries over, overriding the font in a passed style sheet.
    if (fontId != null) {
        ss.fontId = fontId
    }
    imageModel.setStyleSheet(ss)
    // 存储图片
    var imagePath = imageModel.path
    if (imagePath == null) {
        imagePath = imageModel.regeneratePath(context)
    }
    val imageFile = File(imagePath)
    // A bitmap with zero width or height writes no file, but the model is still saved and
    // returned.
    if (bitmap.height != 0 && bitmap.width != 0) {
        if (imageFile.canWrite() && imageFile.exists()) {
            imageFile.delete()
            try {
                imageFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        var fOut: OutputStream? = null
        try {
            fOut = FileOutputStream(imageFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        if (fOut != null) {
            // A recycled bitmap is not compressed, so the opened file stays empty.
            if (!bitmap.isRecycled) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut)
            }
        }
        if (fOut != null) {
            try {
                fOut.flush()
                fOut.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    // 存储 imageModel
    ModelPresenter.saveImageModel(imageModel)
    val imageId = imageModel.imageId
    // The event relation is saved only when both the image id and the event id are non-null.
    if (imageId != null && eventId != null) {
        ModelPresenter.cldbDataSource().saveImageRelation(eventId, imageId, type, false)
    }
    return imageModel
}
