/*
 * A FrameLayout whose InfoTextsBinding is built on the first read of binding by the initializer
 * ConfirmCardFactory(context). Its companion builds a BulletSpan whose sizes are given in dp.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.style.BulletSpan
import android.widget.FrameLayout
import com.calvotro.daysmatter.cosmi.ClickHelper.dpToPx

class BulletFrameLayout: FrameLayout {
    private val bindingLazy: Lazy<InfoTextsBinding> = lazy(ConfirmCardFactory(context))
    private var initialized: Boolean = false

    val binding:InfoTextsBinding
        get() {
            return bindingLazy.value
        }

    constructor(context: Context) : super(context, null, 0)

    companion object{
        fun createBulletSpan(): BulletSpan? {
            // Android P and later use BulletSpanFactory with 8 dp and 3 dp. Older releases use the
            // gap-and-color constructor: an 8 dp gap and a black bullet.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                BulletSpanFactory.createBulletSpan(dpToPx(8), dpToPx(3))
            } else {
                BulletSpan(dpToPx(8), Color.BLACK)
            }
        }
    }
}
