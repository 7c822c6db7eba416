package com.calvotro.daysmatter.cosmi

class NoOpStringCallback : ResponseCallback<String> {
    override fun onFailure(call: ApiCall<String>, t: Throwable) {}
    override fun onResponse(call: ApiCall<String>, response: Holder<String>) {}
}
