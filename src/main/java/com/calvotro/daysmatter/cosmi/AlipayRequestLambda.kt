/*
 * Builds a log message for an Alipay request by appending the captured request body to a fixed
 * label.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.jvm.internal.Lambda

internal class AlipayRequestLambda(
    private val requestBody: String,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return "requestAlipay requestBody:" + requestBody
    }
}
