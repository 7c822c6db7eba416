/*
 * Resumes a suspended coroutine from a request callback. A transport failure resumes with its
 * throwable, and a response resumes with its value or a ResponseException.
 */
package com.calvotro.daysmatter.cosmi

/**
 * 将请求结果恢复到协程
 * @param continuation 协程续体
 */
class RetrofitCallback(private val continuation: CancellableContinuation2<Any>) : ResponseCallback<Any> {

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: ApiCall<Any>, response: Holder<Any>) {
        // The first part of the holder decides success. Only then is the second part delivered;
        // otherwise the whole holder is wrapped in the exception.
        if (response.first.isSuccessful) {
            continuation.resumeWith(Result.success(response.second))
        } else {
            continuation.resumeWith(Result.failure(ResponseException(response)))
        }
    }
}
