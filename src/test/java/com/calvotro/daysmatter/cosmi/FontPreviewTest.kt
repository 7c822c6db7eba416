package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The font preview (K6, a developer screen with no launcher entry): each image font's row draws the number in its digit images. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontPreviewTest {
    @Test
    fun theImageFontsRowDrawsTheNumber() {
        val preview = Robolectric.buildActivity(FontPreviewActivity::class.java).setup().get()
        val row = preview.binding.secondaryLayout.getChildAt(0)
        val font = row.background!!
        val bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)
        font.setBounds(0, 0, bitmap.width, bitmap.height)
        font.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // "128": three digits, each its own colour.
        assertEquals(3, pixels.filter { it ushr 24 != 0 }.toSet().size)
    }
}
