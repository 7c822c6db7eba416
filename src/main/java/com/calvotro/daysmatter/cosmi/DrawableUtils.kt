/*
 * Renders a Drawable into a Bitmap of the requested size, reusing or scaling the bitmap of a
 * BitmapDrawable and drawing any other drawable onto a fresh ARGB_8888 canvas.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object DrawableUtils {
	fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
		val bitmap = when {
			drawable is BitmapDrawable -> {
				if (drawable.bitmap == null) {
					throw IllegalArgumentException("bitmap is null")
				}

				// When the sizes already match, the drawable's own bitmap instance is returned,
				// not a copy.
				if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
					drawable.bitmap
				} else {
					Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
				}
			}
			else -> {
				val rect = drawable.bounds
				val left = rect.left
				val top = rect.top
				val right = rect.right
				val bottom = rect.bottom
				val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
				// The bounds are stretched to the target size so the drawable fills the bitmap,
				// then restored from the saved edges so its other users see no change.
				drawable.setBounds(0, 0, width, height)
				val canvas = Canvas(bitmap)
				drawable.draw(canvas)
				drawable.setBounds(left, top, right, bottom)
				bitmap
			}
		}

		return bitmap
	}
}
