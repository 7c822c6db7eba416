package com.calvotro.daysmatter.cosmi

/**
 * Hands the popups response body to a background parse task.
 */
class PopupsResponseCallback(manager: PopupsConfigManager) :
  ResponseCallback<ResponseBody> {

  val callback: AppConfigManager = manager

  override fun onFailure(call: ApiCall<ResponseBody>, t: Throwable) {
    // Failures are ignored.
  }

  override fun onResponse(call: ApiCall<ResponseBody>, response: Holder<ResponseBody>) {
    // Parsing runs on the IO executor; the cast holds since the constructor only takes a
    // PopupsConfigManager.
    AsyncExecutors.ioExecutor.execute(PopupsParseTask(response, callback as PopupsConfigManager))
  }
}
