/*
 * Static forwarders to Bundle.putSize and putSizeF, marked @JvmStatic so that Java callers need no
 * INSTANCE reference.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizes {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String?, value: Size?) {
        bundle.putSize(key, value)
    }

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String?, value: SizeF?) {
        bundle.putSizeF(key, value)
    }
}
