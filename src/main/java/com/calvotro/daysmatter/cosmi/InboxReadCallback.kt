package com.calvotro.daysmatter.cosmi

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of comm/inbox/{token}/read. Marking read has no answer to use (the inbox is fetched
 * again right after), so the response body is only closed.
 */
class InboxReadCallback : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        response.body()?.close()
    }
}
