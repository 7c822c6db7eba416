/*
 * Handles the sign-in reply as a raw string. An error body may show its alert title as a toast and
 * always ends handling. Otherwise the body is parsed into a sign-in entity, and only a successful
 * one passes its user to the owner's onUserUpdated. Parse errors and network failures produce no
 * user update.
 */
package com.calvotro.daysmatter.cosmi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.widget.Toast
import com.calvotro.clover_cloud.models.CSErrorEntity
import com.calvotro.clover_cloud.models.user_entities.CSSignInEntity
import java.io.IOException

internal class SignInResponseCallback(
    private val owner: CloudNetController
) : Callback<String> {

    /**
     * Network failures are ignored, so the caller gets no callback.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
    }

    override fun onResponse(call: Call<String>, holder: Response<String>) {
        val errorBody = holder.errorBody()
        if (errorBody != null) {
            var errorEntity: CSErrorEntity? = null
            try {
                // A body that fails to parse leaves errorEntity null, so no toast is shown, but
                // handling still stops.
                errorEntity = owner.gson!!.fromJson(
                    errorBody.string(),
                    CSErrorEntity::class.java
                )
            } catch (e: Exception) {
            }

            try {
                if (errorEntity?.alert != null) {
                    Toast.makeText(CloudNetController.appContext, errorEntity.alert!!.title, Toast.LENGTH_SHORT)
                        .show()
                }
                // Any error body ends handling here, even one with no alert.
                return
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        val responseBody = holder.body()
        var signIn: CSSignInEntity? = null
        if (responseBody != null) {
            try {
                // If the owner has no Gson, signIn stays null and nothing is updated.
                signIn = owner.gson?.fromJson(responseBody, CSSignInEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        JobLogger.log(owner.tag) { "confirmCallback " }
        if (signIn != null && signIn.isSuccess) {
            owner.onUserUpdated(signIn.user, null)
        }
    }
}
