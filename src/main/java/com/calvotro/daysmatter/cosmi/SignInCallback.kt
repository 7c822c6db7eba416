/*
 * Turns a sign-in reply into user-state messages for the controller. A network failure or an
 * unreadable error body reports the network-error text. A readable error body shows its alert
 * title, if any, and reports failure carrying the error entity, except on status 401. A successful
 * body stores the auth token and updates the session, pro status and user, then reports success.
 * Anything else reports failure.
 */
package com.calvotro.daysmatter.cosmi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.content.Context
import android.widget.Toast
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.models.CSErrorEntity
import com.calvotro.clover_cloud.models.message.CSMessageUserState
import com.calvotro.clover_cloud.models.user_entities.CSSignInEntity

class SignInCallback(private val controller: CloudNetController) : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {
        val message = CSMessageUserState(CloudNetController.appContext!!.getString(R.string.cs_sign_in_network_error))
        controller.handleMessageUserState(message)
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val error = response.errorBody()
        // Any error body ends handling here, so the success body is never read for such replies.
        if (error != null) {
            var errorEntity: CSErrorEntity? = null
            try {
                // Any exception, including a missing Gson, leaves errorEntity null and falls to
                // the network-error message.
                errorEntity = controller.gson!!.fromJson(error.string(), CSErrorEntity::class.java)
            } catch (e: Exception) {
            }

            if (errorEntity == null) {
                val message = CSMessageUserState(CloudNetController.appContext!!.getString(R.string.cs_sign_in_network_error))
                controller.handleMessageUserState(message)
            } else {
                // A 401 with a parsed error entity reports nothing to the controller.
                if (response.code() != 401) {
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

        val signInEntity = try {
            // A null body, a missing Gson or a parse exception all give null, which takes the
            // failure branch.
            response.body()?.let { controller.gson?.fromJson(it, CSSignInEntity::class.java) }
        } catch (e: Exception) {
            null
        }
        if (signInEntity?.isSuccess == true) {
            if (signInEntity.auth_token != null) {
                val context = CloudNetController.appContext
                var authToken = signInEntity.auth_token
                // Without an application context nothing is stored, but the controller still
                // receives the session token.
                if (context != null) {
                    // The stored token is encrypted; on failure (encrypt answers null) the plain token is stored.
                    try {
                        // An exception from init or encrypt is only printed and keeps the plain
                        // token for storage.
                        KeyStoreHelper.init(context)
                        authToken = KeyStoreHelper.Holder.INSTANCE.encrypt(authToken) ?: authToken
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val editor = context.applicationContext
                        .getSharedPreferences("PREFERENCE_NAME_CLOUD_USER", Context.MODE_PRIVATE).edit()
                    editor.putString("CS_PREFERENCE_KEY_AUTH_TOKEN", authToken)
                    editor.apply()
                }
                // The controller gets the plain token, not the encrypted form that was stored.
                controller.onSessionUpdated(signInEntity.auth_token)
            }
            if (signInEntity.products_info != null) {
                controller.updateProStatus(signInEntity.products_info)
            }
            // The user is cached and reported even when the token or products_info is missing.
            CloudUserStore.saveCachedUser(CloudNetController.appContext, signInEntity.user)
            controller.onUserUpdated(signInEntity.user, signInEntity.confirm_options)
            controller.handleMessageUserState(CSMessageUserState(true))
        } else {
            controller.handleMessageUserState(CSMessageUserState(false))
        }
    }
}
