package com.calvotro.daysmatter.cosmi

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the popups response body to a background parse task.
 */
class PopupsResponseCallback(manager: AppConfigManager) :
  Callback<ResponseBody> {

  val callback: AppConfigManager = manager

  override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    // Failures are ignored.
  }

  override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
    // Parsing runs on the IO executor.
    AsyncExecutors.getIoExecutor().execute(PopupsParseTask(response, callback))
  }
}
