/*
 * Process-wide holder for the current user id, token and controller, plus a cache map whose keys
 * and values may be null. One instance is built from the application context. The static WeChat
 * API reference is kept apart from that instance.
 */
package com.calvotro.daysmatter.cosmi

import android.annotation.SuppressLint
import android.content.Context
import com.calvotro.clover_cloud.models.CSWechatPaySuccessModel
import com.tencent.mm.opensdk.openapi.IWXAPI

class CldbManager2(@JvmField val appContext: Context) {



    var currentUserId: String?= null

    var currentUser:CloudNetController ?= null

    val cache = mutableMapOf<String?, CSWechatPaySuccessModel?>()

    var currentToken: String?= null

    companion object {
       @Volatile
       var wxApi: IWXAPI? = null

       @SuppressLint("StaticFieldLeak")
       @Volatile private var instance: CldbManager2? = null

       /**
        * Reads the volatile field without a lock first, then checks it again under the lock so
        * concurrent first callers create only one instance. It stores context.applicationContext
        * rather than the context passed in.
        */
       fun getInstance(context: Context): CldbManager2 {
            return instance ?: synchronized(this) {
                instance ?: CldbManager2(context.applicationContext).also { instance = it }
            }
       }
    }
}
