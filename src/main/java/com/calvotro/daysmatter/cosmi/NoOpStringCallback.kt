/*
 * Retrofit string callback that ignores both responses and failures.
 */
package com.calvotro.daysmatter.cosmi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoOpStringCallback : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {}
    override fun onResponse(call: Call<String>, response: Response<String>) {}
}
