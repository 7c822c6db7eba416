/*
 * Fixed product values, exposed through JvmField as plain fields to Java.
 */
package com.calvotro.daysmatter.cosmi

class ProductConfig {
    @JvmField val productId: String = "dmtr_pro_1"
    @JvmField val name: String = ""
    @JvmField val level: Int = 0
    @JvmField val token: String = "￥18"
}
