/*
 * A response callback that ignores both failures and responses, doing nothing with either.
 */
package com.calvotro.daysmatter.cosmi

internal class NoOpW5Callback : ResponseCallback<ResponseBody>{
    override fun onFailure(call: ApiCall<ResponseBody>, t: Throwable) {
    }

    override fun onResponse(
        call: ApiCall<ResponseBody>,
        response: Holder<ResponseBody>
    ) {

    }
}
