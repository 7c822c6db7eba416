/*
 * Builds a log message for a successful Alipay request from the captured product id and response
 * body.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.jvm.internal.Lambda

internal class AlipaySuccessLambda(
    private val productId: String,
    private val body: String,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return "requestAlipaySuccess productId:" + productId + " body jsonString:" + body
    }
}
