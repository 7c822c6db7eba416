package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.widget.Toast
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.models.CSErrorEntity
import com.calvotro.clover_cloud.models.message.CSMessageUserState
import com.calvotro.clover_cloud.models.user_entities.CSSignInEntity

class SignInCallback(private val controller: CloudNetController) : ResponseCallback<String> {
    override fun onFailure(call: ApiCall<String>, t: Throwable) {
        val message = CSMessageUserState(CloudNetController.appContext!!.getString(R.string.cs_sign_in_network_error))
        controller.handleMessageUserState(message)
    }

    override fun onResponse(call: ApiCall<String>, response: Holder<String>) {
        val error = response.third
        if (error != null) {
            var errorEntity: CSErrorEntity? = null
            try {
                errorEntity = controller.gson!!.fromJson(error.string(), CSErrorEntity::class.java)
            } catch (e: Exception) {
            }

            if (errorEntity == null) {
                val message = CSMessageUserState(CloudNetController.appContext!!.getString(R.string.cs_sign_in_network_error))
                controller.handleMessageUserState(message)
            } else {
                if (response.first.code != 401) {
                    if (errorEntity.alert != null) {
                        Toast.makeText(CloudNetController.appContext, errorEntity.alert!!.title, Toast.LENGTH_SHORT).show()
                    }
                    val message = CSMessageUserState(false)
                    message.errorEntity = errorEntity
                    controller.handleMessageUserState(message)
                }
            }
            return
        }

        val signInEntity = response.second?.let { controller.gson?.fromJson(it, CSSignInEntity::class.java) }
        if (signInEntity?.isSuccess == true) {
            if (signInEntity.auth_token != null) {
                val context = CloudNetController.appContext
                var authToken = signInEntity.auth_token
                if (context != null) {
                    // The stored token is encrypted; on failure the plain token is stored.
                    try {
                        SyncTokenHolder.init(context)
                        authToken = SyncTokenHolder.instance.cipher.encrypt(authToken)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val editor = context.applicationContext
                        .getSharedPreferences("PREFERENCE_NAME_CLOUD_USER", Context.MODE_PRIVATE).edit()
                    editor.putString("CS_PREFERENCE_KEY_AUTH_TOKEN", authToken)
                    editor.apply()
                }
                controller.onSessionUpdated(signInEntity.auth_token)
            }
            if (signInEntity.products_info != null) {
                controller.updateProStatus(signInEntity.products_info)
            }
            CloudUserStore.saveCachedUser(CloudNetController.appContext, signInEntity.user)
            controller.onUserUpdated(signInEntity.user, signInEntity.confirm_options)
            controller.handleMessageUserState(CSMessageUserState(true))
        }
    }
}
