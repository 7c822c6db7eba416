/*
 * Runs on a background executor to read a popups response body and parse it into a PopupsModel
 * with PresentationManager's Gson. When parsing succeeds, it caches the raw JSON in memory and in
 * the popups SharedPreferences. It then hands the model and its update info to the
 * AppConfigManager.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.clover_app.models.PopupsModel
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

class PopupsParseTask(
  private val response: Response<ResponseBody>,
  private val manager: AppConfigManager
) : Runnable {

  override fun run() {
    val gson = PresentationManager.gson
    var model: PopupsModel? = null
    var string: String? = null
    try {
      // An unreadable body leaves string null, so nothing is parsed or saved.
      string = response.body()?.string()
    } catch (e: IOException) {
      e.printStackTrace()
    }
    if (string != null) {
      try {
        model = gson.fromJson(string, PopupsModel::class.java)
      } catch (e: Exception) {
        Analytics.logEvent("error", "json.requestPopupsInfoByNet", string, null)
      }
    }
    if (model != null) {

      // Without a context the task stops before anything is cached or delivered.
      val context = manager.context ?: return
      CSPreferenceStore.popupsJson = string
      context.applicationContext.getSharedPreferences("PREFERENCE_NAME_POPUPS", Context.MODE_PRIVATE).edit()
          .putString("CS_PREFERENCE_POPUPS_JSON", string).apply()

      manager.onPopupsLoaded(model)
      manager.offerUpdate(model.update_info)
    }
  }
}
