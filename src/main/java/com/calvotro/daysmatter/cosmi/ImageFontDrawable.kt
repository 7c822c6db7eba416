/*
 * Draws a string as a row of prerendered glyph bitmaps, one bitmap per character, laid out left to
 * right with per-character spacing and model padding. The init block sums these into an intrinsic
 * size. onBoundsChange turns the bounds into a scale and a centred content box, and draw walks the
 * glyphs using that state. Tint, alpha and a blurred shadow come either from the model or from its
 * reverse settings. Glyphs and text are indexed together, so text needs at least as many
 * characters as there are glyphs.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.calvotro.daysmatter.cosmi.models.ImageFontModel
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import kotlin.math.roundToInt
import kotlin.random.Random

class ImageFontDrawable(private val model: ImageFontModel, private val text: CharArray, val glyphs: ArrayList<Bitmap>, val tintable: Boolean, val skipAlpha: Boolean) : Drawable() {
    /**
     * Sum of all glyph widths, left and right padding, and each character's left and right
     * spacing, in px; for example, glyphs of 20 and 30 px with no padding or spacing give 50.
     */
    private val intrinsicWidth: Int
    /**
     * The tallest glyph plus top and bottom padding, plus the sum of every character's top and
     * bottom spacing, not their maximum.
     */
    private val intrinsicHeight: Int
    /**
     * Content box computed by onBoundsChange from the bounds size alone, measured from 0 rather
     * than from bounds.left or bounds.top.
     */
    private var left: Float = 0f
    private var right: Float = 0f
    private var top: Float = 0f
    private var bottom: Float = 0f
    /**
     * Never above 1; it stays 1 until the first onBoundsChange, so drawing before the bounds are
     * set uses full size with the box at 0.
     */
    private var scale: Float = 1f
    override fun draw(canvas: Canvas) {
        if (AppApplication.debugMode) {
            val boundsPaint = Paint().apply {
                color = Color.RED
                style = Paint.Style.STROKE
                strokeWidth = 1.dpToPx().toFloat()
            }
            canvas.drawRect(left, top, right, bottom, boundsPaint)
        }
        // Tinting needs the constructor flag, the model flag and reverse settings; when it
        // applies, tint, alpha and shadow all come from reverse.
        val willTint = (tintable && model.tintable && (model.reverse != null))
        var currentLeft = left
        glyphs.forEachIndexed { index, glyph ->
            val paint = Paint(
                    Paint.ANTI_ALIAS_FLAG
            ).apply {
                isFilterBitmap = true
            }
            val letterSpacing = model.getLetterSpacing(text[index].toString())
            val width = scale * glyph.width
            val height = scale * glyph.height
            // Each glyph is shifted right by its left spacing and down by its top spacing, with
            // both spacings scaled.
            val l = (currentLeft + letterSpacing[1].dpToPx() * scale)
            val r = (l + width)
            val t = (top + letterSpacing[0].dpToPx() * scale)
            val b = (t + height)
            if (willTint) {
                // SRC_IN keeps the glyph's alpha shape and replaces its colour with the tint.
                paint.colorFilter = PorterDuffColorFilter(ColorUtils.parseColor(model.reverse?.tintColor), PorterDuff.Mode.SRC_IN)
            }
            if (model.alphable && !skipAlpha) {
                // The alpha fraction defaults to 1.0 and maps to 0–255; for example, 0.5 gives
                // 127.5, which rounds to 128.
                paint.alpha = ((if (willTint) model.reverse?.alpha ?: 1.0 else model.alpha ?: 1.0) * 255).roundToInt()
            }
            val sourceRect = Rect(0, 0, glyph.width, glyph.height)
            val destinationRect = Rect(l.roundToInt(), t.roundToInt(), r.roundToInt(), b.roundToInt())
            // In debug mode, each glyph's destination rect is outlined with a dashed line of a
            // random colour.
            if (AppApplication.debugMode) {
                val boundsPaint = Paint().apply {
                    color = Color.rgb((30..200).random(Random), (30..200).random(Random), (30..200).random(Random))
                    style = Paint.Style.STROKE
                    strokeWidth = 1.dpToPx().toFloat()
                    pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
                }
                canvas.drawRect(destinationRect, boundsPaint)
            }
            // The shadow is drawn before the glyph so the glyph sits on top of it; it is skipped
            // when skipAlpha is set.
            if (model.hasShadow(willTint) && !skipAlpha) {
                val shadowColor = if (willTint) ColorUtils.parseColor(model.reverse?.shadowColor) else ColorUtils.parseColor(model.shadowColor)
                // The offset is scaled and truncated to an Int before the dp conversion; for
                // example, an offset of 3 at scale 0.5 becomes 1 dp.
                val dx = ((if (willTint) (model.reverse?.shadowOffset?.get(0) ?: 0) else (model.shadowOffset?.get(0) ?: 0)).toFloat() * scale).toInt().dpToPx()
                val dy = ((if (willTint) (model.reverse?.shadowOffset?.get(1) ?: 0) else (model.shadowOffset?.get(1) ?: 0)).toFloat() * scale).toInt().dpToPx()
                val radius = if (willTint) (model.reverse?.shadowRaduis ?: 1).dpToPx() * scale else (model.shadowRaduis ?: 1).dpToPx() * scale
                val opacity = if (willTint) model.reverse?.shadowOpacity else model.shadowOpacity
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    this.alpha = ((if (willTint) model.reverse?.alpha ?: 1.0 else model.alpha ?: 1.0) * 255).roundToInt()
                    // The blur radius is four times the scaled shadow radius; extractAlpha returns
                    // the blurred mask and writes its position relative to the glyph into offset.
                    maskFilter = BlurMaskFilter(radius * 4, BlurMaskFilter.Blur.NORMAL)
                    val offset = IntArray(2)
                    val shadowBitmap = glyph.extractAlpha(this, offset)
                    val shadowPaint = Paint().apply {
                        isAntiAlias = true
                        color = shadowColor
                        alpha = ((opacity ?: 1.0) * 255).roundToInt()
                    }
                    val shadowSourceRect = Rect(0, 0, shadowBitmap.width, shadowBitmap.height)
                    // The blurred bitmap grows by the offset; shrink it back onto the glyph's rect
                    val shadowRect = Rect(
                            destinationRect.left + (offset[0] / 2) + dx,
                            destinationRect.top + (offset[1] / 2) + dy,
                            destinationRect.right - (offset[0] / 2) + dx,
                            destinationRect.bottom - (offset[1] / 2) + dy
                    )
                    canvas.drawBitmap(shadowBitmap, shadowSourceRect, shadowRect, shadowPaint)
                    // A new mask is made for every glyph on every draw, so it is recycled as soon
                    // as it has been drawn.
                    shadowBitmap.recycle()
                }
            }
            canvas.drawBitmap(glyph, sourceRect, destinationRect, paint)
            // The next glyph starts after this glyph's right spacing; the bottom spacing is used
            // only in intrinsicHeight.
            currentLeft = r + letterSpacing[3].dpToPx() * scale
        }
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    /**
     * Glyphs carry transparency and may be drawn with partial alpha.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }


    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        bounds.toString()
        // Example: intrinsic size 200×50 with bounds of 100×100 gives scale min(0.5, 2, 1) = 0.5;
        // with no padding, left is 0 and top is (100 − 25) / 2 = 37.5.
        val fitHorizontalScale = bounds.width().toFloat() / intrinsicWidth
        val fitVerticalScale = bounds.height().toFloat() / intrinsicHeight
        // Shrink to fit the bounds, never enlarge
        scale = minOf(fitHorizontalScale, fitVerticalScale, 1f)
        // The box is centred first, then inset on each side by the scaled padding.
        left = (0f + ((bounds.width().toFloat() - scale * intrinsicWidth) / 2.0f)) + model.padding[1].dpToPx() * scale
        right = (bounds.width().toFloat() - ((bounds.width().toFloat() - scale * intrinsicWidth) / 2.0f)) - model.padding[3].dpToPx() * scale
        top = (0f + ((bounds.height().toFloat() - scale * intrinsicHeight) / 2.0f)) + model.padding[0].dpToPx() * scale
        bottom = (bounds.height().toFloat() - ((bounds.height().toFloat() - scale * intrinsicHeight) / 2.0f)) - model.padding[2].dpToPx() * scale
    }

    override fun onStateChange(state: IntArray): Boolean {
        state.toString()
        return super.onStateChange(state)
    }

    /**
     * Left empty: paint alpha comes only from the model.
     */
    override fun setAlpha(alpha: Int) {
    }

    /**
     * Left empty: colour filters come only from the model's tint.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    init {
        // Padding and spacing are converted from dp to px here, matching the px sizes of the glyph
        // bitmaps.
        intrinsicWidth = glyphs.fold(0) { acc, bitmap ->
            acc + bitmap.width
        } + model.padding[1].dpToPx() + model.padding[3].dpToPx() + text.fold(0) { acc, char ->
            val letterSpacing = model.getLetterSpacing(char.toString())
            (acc + letterSpacing[1].dpToPx() + letterSpacing[3].dpToPx())
        }
        // maxOf throws NoSuchElementException when glyphs is empty.
        intrinsicHeight = glyphs.maxOf { bitmap ->
            bitmap.height
        } + model.padding[0].dpToPx() + model.padding[2].dpToPx() + text.fold(0) { acc, char ->
            val letterSpacing = model.getLetterSpacing(char.toString())
            acc + letterSpacing[0].dpToPx() + letterSpacing[2].dpToPx()
        }
    }
}
