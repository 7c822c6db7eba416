/*
 * Applies a refreshed user record. The body is parsed with the controller's Gson. When that yields
 * an entity, the user is cached, the controller is told of the update, the storage access
 * credentials are saved as JSON and the pro status is updated. Failures and empty or unparseable
 * replies change nothing.
 */
package com.calvotro.daysmatter.cosmi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.content.Context
import com.calvotro.clover_cloud.models.user_entities.CSRefreshUserEntity
import com.google.gson.Gson
import com.google.gson.JsonParseException

class RefreshUserCallback(private val controller: CloudNetController) : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val json = response.body()
        var refreshUserEntity: CSRefreshUserEntity? = null
        // Without a controller Gson the entity stays null, so nothing below runs.
        if (json != null && controller.gson != null) {
            try {
                refreshUserEntity = controller.gson!!.fromJson(json, CSRefreshUserEntity::class.java)
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
        if (refreshUserEntity != null) {
            CloudUserStore.saveCachedUser(CloudNetController.appContext, refreshUserEntity.user)
            controller.onUserUpdated(refreshUserEntity.user, null)
            CloudNetController.appContext!!.applicationContext.getSharedPreferences(
                "PREFERENCE_NAME_CLOUD_USER",
                Context.MODE_PRIVATE
            )
                .edit()
                .putString(
                    "CKUAC",
                    refreshUserEntity.getStorageAccessCredentials()?.let { Gson().toJson(it) },
                )
                .apply()
            controller.updateProStatus(refreshUserEntity.products_info)
        }
    }
}
