/*
 * Turns seek bar progress into a blur radius and redraws the fragment's background image with it.
 * Progress is mapped to a radius and compared with the radius last applied, which is kept in
 * fragment.fontSize; only a change triggers work. A radius of zero shows the original bitmap. Any
 * other radius halves the bitmap's size, runs a two-pass stack blur over its pixels and passes the
 * result to fitBitmapToView.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.SeekBar
import com.calvotro.daysmatter.cosmi.ui.fragment.EditBackgroundFragment
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BlurRadiusListener(private val fragment: EditBackgroundFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {

        // Nothing happens until the fragment has a background bitmap.
        val bitmap = fragment.backgroundBitmap?: return

        // Progress maps to a radius in steps of ten. 0 gives radius 0. Any value from 1 to 19
        // gives 4, because a step below 10 is first raised to 1. 25 gives 2 + 3 = 5. So every
        // nonzero radius is at least 4.
        var blurValue = progress / 10
        if (progress != 0 && blurValue == 0) {
            blurValue = 1
        }

        if (blurValue != 0) {
            blurValue += 3
        }

        // fontSize holds the radius last applied, and an equal value skips the costly redraw.
        if (fragment.fontSize != blurValue) {
            val contextBitmap = bitmap!!
            fragment.context
            // Throws if the fragment has no image view at this point.
            val imageView = fragment.mBackgroundImage!!

            // Radius 0 restores the unblurred bitmap instead of running the blur.
            if (blurValue == 0) {
                fragment.fitBitmapToView(imageView, contextBitmap)
            } else {
                var blurredBitmap: Bitmap? = null

                // An empty bitmap is left as is, and the image view is not updated.
                if (contextBitmap.width > 0 && contextBitmap.height > 0) {
                    val matrix = Matrix()
                    // Halving each side leaves a quarter of the pixels to blur, and this smaller
                    // bitmap is what gets shown.
                    matrix.postScale(0.5f, 0.5f)
                    val resizedBitmap = Bitmap.createBitmap(contextBitmap, 0, 0, contextBitmap.width, contextBitmap.height, matrix, true)
                    if (blurValue < 1) {
                        blurredBitmap = null
                    } else {
                        // Stack blur on the downscaled bitmap: a horizontal pass, then a vertical pass that keeps alpha
                        val width = resizedBitmap.width
                        val height = resizedBitmap.height
                        val pixelCount = width * height
                        val pixels = IntArray(pixelCount)
                        // Pixels are read as packed ARGB ints, row after row.
                        resizedBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                        val widthMax = width - 1
                        val heightMax = height - 1
                        val diameter = blurValue + blurValue
                        val stackSize = diameter + 1
                        // The horizontal pass writes its red, green and blue results here, so
                        // pixels keeps the original alpha for the vertical pass to preserve.
                        val reds = IntArray(pixelCount)
                        val greens = IntArray(pixelCount)
                        val blues = IntArray(pixelCount)
                        // Holds clamped neighbour indices. They are filled during the first row,
                        // or the first column, and reused by every later one. The array is sized
                        // for the longer side so both passes fit.
                        val edgeOffsets = IntArray(max(width, height))
                        // The triangle weights r+1-|i| sum to (r+1)^2, which is divisor. For
                        // radius 5 this gives diameter 10, halfSum 6 and divisor 36.
                        val halfSum = (diameter + 2) shr 1
                        val divisor = halfSum * halfSum
                        // A weighted sum never exceeds 255 * divisor, so a table of divisor * 256
                        // entries (9216 for radius 5) turns each division into a lookup.
                        val tableSize = divisor * 256
                        val divideTable = IntArray(tableSize)
                        for (tableIndex in 0 until tableSize) {
                            divideTable[tableIndex] = tableIndex / divisor
                        }
                        // Circular buffer of the window's 2r+1 colour samples, shared by both
                        // passes.
                        val stack = Array(stackSize) { IntArray(3) }
                        val radiusPlusOne = blurValue + 1
                        var offset = 0
                        var rowStart = 0
                        for (y in 0 until height) {
                            var redSum = 0
                            var greenSum = 0
                            var blueSum = 0
                            var redOutSum = 0
                            var greenOutSum = 0
                            var blueOutSum = 0
                            var redInSum = 0
                            var greenInSum = 0
                            var blueInSum = 0
                            // Seeds the window for one row. Indices before the row start clamp to
                            // its first pixel, and indices past the end clamp to its last. Samples
                            // at or left of the centre go to the out sums, and samples right of it
                            // go to the in sums.
                            for (i in -blurValue..blurValue) {
                                val pixel = pixels[min(widthMax, max(i, 0)) + offset]
                                val entry = stack[i + blurValue]
                                entry[0] = (pixel and 0xff0000) shr 16
                                entry[1] = (pixel and 0xff00) shr 8
                                entry[2] = pixel and 0xff
                                // The centre weighs r+1, and the weight falls by one per step to 1
                                // at each edge.
                                val weight = radiusPlusOne - abs(i)
                                redSum += entry[0] * weight
                                greenSum += entry[1] * weight
                                blueSum += entry[2] * weight
                                if (i > 0) {
                                    redInSum += entry[0]
                                    greenInSum += entry[1]
                                    blueInSum += entry[2]
                                } else {
                                    redOutSum += entry[0]
                                    greenOutSum += entry[1]
                                    blueOutSum += entry[2]
                                }
                            }
                            var stackPointer = blurValue
                            for (x in 0 until width) {
                                // Stores the blurred value for the current x before the window
                                // slides one pixel right.
                                reds[offset] = divideTable[redSum]
                                greens[offset] = divideTable[greenSum]
                                blues[offset] = divideTable[blueSum]
                                // Subtracting the out sum lowers every left-side weight by one.
                                // The oldest sample then leaves the window, and its slot is reused
                                // for the incoming pixel.
                                redSum -= redOutSum
                                greenSum -= greenOutSum
                                blueSum -= blueOutSum
                                var entry = stack[(stackPointer - blurValue + stackSize) % stackSize]
                                redOutSum -= entry[0]
                                greenOutSum -= entry[1]
                                blueOutSum -= entry[2]
                                if (y == 0) {
                                    // The incoming pixel is r+1 to the right, clamped to the row's
                                    // last pixel.
                                    edgeOffsets[x] = min(x + blurValue + 1, widthMax)
                                }
                                val pixel = pixels[rowStart + edgeOffsets[x]]
                                entry[0] = (pixel and 0xff0000) shr 16
                                entry[1] = (pixel and 0xff00) shr 8
                                entry[2] = pixel and 0xff
                                redInSum += entry[0]
                                greenInSum += entry[1]
                                blueInSum += entry[2]
                                // Adding the in sum raises every right-side weight by one, so the
                                // weights stay triangular.
                                redSum += redInSum
                                greenSum += greenInSum
                                blueSum += blueInSum
                                // The sample that becomes the new centre moves from the in sums to
                                // the out sums.
                                stackPointer = (stackPointer + 1) % stackSize
                                entry = stack[stackPointer % stackSize]
                                redOutSum += entry[0]
                                greenOutSum += entry[1]
                                blueOutSum += entry[2]
                                redInSum -= entry[0]
                                greenInSum -= entry[1]
                                blueInSum -= entry[2]
                                offset++
                            }
                            rowStart += width
                        }
                        // The vertical pass runs over columns of the horizontal results with the
                        // same window logic.
                        for (x in 0 until width) {
                            // Starts r rows above the top, and max(0, ...) clamps those samples to
                            // row 0.
                            var rowOffset = -blurValue * width
                            var redSum = 0
                            var greenSum = 0
                            var blueSum = 0
                            var redOutSum = 0
                            var greenOutSum = 0
                            var blueOutSum = 0
                            var redInSum = 0
                            var greenInSum = 0
                            var blueInSum = 0
                            for (i in -blurValue..blurValue) {
                                val sampleIndex = max(0, rowOffset) + x
                                val entry = stack[i + blurValue]
                                entry[0] = reds[sampleIndex]
                                entry[1] = greens[sampleIndex]
                                entry[2] = blues[sampleIndex]
                                val weight = radiusPlusOne - abs(i)
                                redSum += reds[sampleIndex] * weight
                                greenSum += greens[sampleIndex] * weight
                                blueSum += blues[sampleIndex] * weight
                                if (i > 0) {
                                    redInSum += entry[0]
                                    greenInSum += entry[1]
                                    blueInSum += entry[2]
                                } else {
                                    redOutSum += entry[0]
                                    greenOutSum += entry[1]
                                    blueOutSum += entry[2]
                                }
                                if (i < heightMax) {
                                    rowOffset += width
                                }
                            }
                            var targetIndex = x
                            var stackPointer = blurValue
                            for (y in 0 until height) {
                                // Keeps the original alpha byte and replaces only red, green and
                                // blue.
                                pixels[targetIndex] = (pixels[targetIndex] and 0xffffff.inv()) or
                                    (divideTable[redSum] shl 16) or (divideTable[greenSum] shl 8) or divideTable[blueSum]
                                redSum -= redOutSum
                                greenSum -= greenOutSum
                                blueSum -= blueOutSum
                                var entry = stack[(stackPointer - blurValue + stackSize) % stackSize]
                                redOutSum -= entry[0]
                                greenOutSum -= entry[1]
                                blueOutSum -= entry[2]
                                if (x == 0) {
                                    // Index of the row r+1 below y, clamped to the last row and
                                    // stored as a pixel offset.
                                    edgeOffsets[y] = min(y + radiusPlusOne, heightMax) * width
                                }
                                val sourceIndex = edgeOffsets[y] + x
                                entry[0] = reds[sourceIndex]
                                entry[1] = greens[sourceIndex]
                                entry[2] = blues[sourceIndex]
                                redInSum += entry[0]
                                greenInSum += entry[1]
                                blueInSum += entry[2]
                                redSum += redInSum
                                greenSum += greenInSum
                                blueSum += blueInSum
                                stackPointer = (stackPointer + 1) % stackSize
                                entry = stack[stackPointer]
                                redOutSum += entry[0]
                                greenOutSum += entry[1]
                                blueOutSum += entry[2]
                                redInSum -= entry[0]
                                greenInSum -= entry[1]
                                blueInSum -= entry[2]
                                targetIndex += width
                            }
                        }
                        // Writes the blurred pixels back into the half-size bitmap, which then
                        // becomes the displayed image.
                        resizedBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                        blurredBitmap = resizedBitmap
                    }
                    fragment.fitBitmapToView(imageView, blurredBitmap!!)
                }
            }
            // This is also recorded when an empty bitmap skipped the redraw, so the same radius
            // will not try again.
            fragment.fontSize = blurValue
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar) {}

    override fun onStopTrackingTouch(bar: SeekBar) {}
}
