/*
 * Records sku and srcId for a successful payment and serializes them with Gson. params is
 * @Transient, so it is never written to JSON or restored from it. generateModelFromJson returns
 * null on a syntax error or when srcId is missing.
 */
package com.calvotro.clover_cloud.models

import android.util.Log
import com.calvotro.daysmatter.cosmi.JobLogger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

data class CSWechatPaySuccessModel(var sku: String, var srcId: String) {
    @Transient
    var params:ReqParamsEntity? = null;


    fun toJson(): String {
        val model = Gson().toJson(this)
        return model;
    }

    companion object {
        fun generateModelFromJson(jsonString: String): CSWechatPaySuccessModel? {
            val gson = Gson()
            val model: CSWechatPaySuccessModel? = try {
                gson.fromJson<CSWechatPaySuccessModel>(jsonString, object : TypeToken<CSWechatPaySuccessModel>() {}.type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                if (JobLogger.enabled) {
                    Log.e("GsonHelper", "fromJson error", e)
                }
                null
            }
            var srcId = model?.srcId
            // Gson can leave srcId null despite its non-null type when the key is absent, so the
            // null check is still needed here.
            if (srcId == null || srcId.isEmpty()) {
                return null;
            }

            return model;
        }
    }
}
