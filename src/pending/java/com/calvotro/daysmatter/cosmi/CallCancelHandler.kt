/*
 * Completion callback that cancels the wrapped call for any throwable, including null.
 */
package com.calvotro.daysmatter.cosmi

/**
 * 取消请求的回调
 * @param call 调用
 */
class CallCancelHandler(private val call: ApiCall<*>) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
