/*
 * Builds and sends the account, purchase, device, inbox and session calls for a cloud user service
 * through an injected AccountApiService. Most writes serialize a model to JSON with Gson, encode
 * it with one seconds timestamp and send that same timestamp in the request headers. Calls that
 * return a String response go through enqueueUsersCall, which hands the response to the caller's
 * callback first and then forwards any body to the shared cloudNetController. Inbox and session
 * calls skip that forwarding and enqueue their callbacks directly. Every call is asynchronous, and
 * each method returns before any response arrives.
 */
package com.calvotro.clover_cloud.net_controller

import retrofit2.Call
import retrofit2.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody
import retrofit2.Response
import okhttp3.ResponseBody

import android.content.Context
import android.graphics.Bitmap
import com.calvotro.clover_cloud.models.CSDeviceInfoModel
import com.calvotro.clover_cloud.models.CSMarkPaidRequest
import com.calvotro.clover_cloud.models.CSSessionEntity
import com.calvotro.daysmatter.cosmi.AccountApiService
import com.calvotro.daysmatter.cosmi.CloudNetController
import com.calvotro.daysmatter.cosmi.DeviceIdHelper
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.MatterIconCodec
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * As an object, its state (gson and cloudNetController) is shared by every caller in the process.
 */
object CSUserController {

    val gson = Gson()
    /**
     * When this is null, responses still reach each caller's callback, but nothing is forwarded
     * for local handling.
     */
    var cloudNetController: CloudNetController? = null
    private val TAG = "CSUserController"

    @JvmStatic
    fun doubleCheckUserAuth(userService: AccountApiService,
                            callback: Callback<String>,
                            username:String,
                            passWord:String,
                            deviceInfo: CSDeviceInfoModel) {

        val userModel = UserModel(username,null,null,passWord)
        val bodyModel = BodyModel(userModel,deviceInfo)
        val jsonString = gson.toJson(bodyModel)
        JobLogger.log(TAG) { "doubleCheckUserAuth jsonString length:${jsonString.length}" }
        // One timestamp, in seconds, is used for both the encoded body and the IC-Post-At header,
        // so the two always carry the same value.
        val currentTime = CloudUserStore.toSeconds(System.currentTimeMillis())
        val bodyContent = generateEncodedRequestBody(jsonString, currentTime)
        val headers = generateRequestBodyHeader(currentTime)
        // An empty query map is passed, so this request adds no query parameters.
        val request = userService.doubleAuthenticate(bodyContent, HashMap(), headers)
        // The path string here is only a label that is handed to cloudNetController with the
        // response body; the actual endpoint is set by the AccountApiService method.
        enqueueUsersCall(request,"users/double_authenticate",callback)
    }

    @JvmStatic
    fun getUserAuthPolicy(userService: AccountApiService,
                          callback: Callback<String>,
                          username:String,
                          deviceInfo: CSDeviceInfoModel){

        val userModel = UserModel(username)
        val bodyModel = BodyModel(userModel,deviceInfo)
        val jsonString = gson.toJson(bodyModel)
        // Unlike doubleCheckUserAuth, this logs the whole JSON text, not only its length.
        JobLogger.log(TAG) { "getUserAuthPolicy jsonString:${jsonString}" }
        val currentTime = CloudUserStore.toSeconds(System.currentTimeMillis())
        val bodyContent = generateEncodedRequestBody(jsonString, currentTime)
        val headers = generateRequestBodyHeader(currentTime)
        val request = userService.doubleAuthenticatePolicy(bodyContent, HashMap(), headers)
        enqueueUsersCall(request,"users/double_authenticate_policy",callback)

    }

    @JvmStatic
    fun confirmWithCode(userService: AccountApiService,
                        callback: Callback<String>,
                        code: String,
                        raw:Boolean = false) {
        val boxModel = ConfirmBodyModel(code)
        val jsonString = gson.toJson(boxModel)
        JobLogger.log(TAG) { "confirmWithUser jsonString:${jsonString}" }
        val currentTime = CloudUserStore.toSeconds(System.currentTimeMillis())
        val bodyContent = generateEncodedRequestBody(jsonString, currentTime)
        val headers = generateRequestBodyHeader(currentTime)
        val params = HashMap<String, String>()
        // The flag adds raw=1 only when it is true; when it is false, the query map stays empty.
        if (raw) params["raw"] = "1"
        val request = userService.confirmCode(bodyContent, params, headers)
        enqueueUsersCall(request,"users/confirm_code",callback)
    }


    /**
     * Receives the session cookie string and its domain from requestSessionCookie.
     */
    interface OnSessionResponseListener {
        fun onSessionLoad(session: String, domain: String)
    }

    /**
     * needPassToLocal defaults to true, and no caller in this object passes false, so every
     * successful String response is forwarded.
     */
    private fun enqueueUsersCall(
        request: Call<String>,
        path: String,
        callback: Callback<String>,
        needPassToLocal:Boolean = true
    ) {
        request.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                callback.onFailure(call, t)
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                JobLogger.log(TAG) { "enqueueUsersCall CallBack: $callback" }
                // The caller's callback runs before the local forwarding, so it sees the response
                // before cloudNetController does.
                callback.onResponse(call, response)
                val responseString = response.body()
                JobLogger.log(TAG) { "enqueueUsersCall path222：$path responseString length：${responseString?.length}" }
                // Retrofit's body() is null for unsuccessful responses, so only successful
                // responses with a body are forwarded.
                if (responseString != null && needPassToLocal) {
                    cloudNetController?.onOrderUpdated(responseString, path)
                }
            }

        })
    }

    @JvmStatic
    fun markPaid(
        userService: AccountApiService,
        callback: Callback<String>,
        packageName: String?,
        productId: String?,
        purchaseToken: String?,
        headers: Map<String, String>?,
    ) {
        val heads = headers ?: HashMap()
        val model = CSMarkPaidRequest(packageName, productId, purchaseToken)
        val jsonString = gson.toJson(model)
        JobLogger.log(TAG) { "markPaid jsonString:${jsonString} productId:${productId} packageName:${packageName}" }
        val currentTime = CloudUserStore.toSeconds(System.currentTimeMillis())
        val bodyContent = generateEncodedRequestBody(jsonString, currentTime)
        // These are merged with heads on the right of the plus, so any caller key that matches a
        // generated one replaces it; for example, passing IC-Post-Z as "2" sends "2".
        val headers = generateRequestBodyHeader(currentTime)

        // The caller's headers travel beside the generated ones.
        val request = userService.markPaid(bodyContent, HashMap(), headers + heads)
        enqueueUsersCall(request,"users/mark_paid",callback)
    }

    @JvmStatic
    fun putDevicesInfo(
        userService: AccountApiService,
        context: Context,
        callback: Callback<String>,
        headers: Map<String, String>?,
    ) {
        val heads = headers ?: HashMap()
        // The device id is used both as an argument to updateDevice and inside the label passed to
        // cloudNetController.
        val deviceId = DeviceIdHelper.getDeviceId(context)
        // The caller's headers go in the second argument here, unlike the encoded-body calls,
        // which pass their headers last.
        val request = userService.updateDevice(deviceId, heads, HashMap())
        enqueueUsersCall(request,"users/devices/$deviceId",callback)
    }

    @JvmStatic
    fun refreshUser(userService: AccountApiService,
                    callback: Callback<String>) {
        // This call has no body, so no timestamp headers are generated for it.
        val request = userService.fetchCurrentUser()
        enqueueUsersCall(request,"users/current",callback)
    }

    @JvmStatic
    fun requestInbox(
        userService:AccountApiService,
        callback: Callback<String>?,
        raw: Boolean = false,
    ) {
        val queryParams = HashMap<String, String>()
        if (raw)
            queryParams["raw"] = "1"
        val requestBody = HashMap<String, String>()
        val request = userService.fetchInbox(queryParams, requestBody)
        // The callback goes straight to Retrofit, so the response is not forwarded to
        // cloudNetController.
        request.enqueue(callback)
    }

    fun requestInboxCount(
        userService:AccountApiService,
        callback: Callback<ResponseBody>?,
    ) {
        val request = userService.fetchInboxCount()
        request.enqueue(callback)
    }

    @JvmStatic
    fun requestInboxReaded(
        userService:AccountApiService,
        token: String,
        callback: Callback<ResponseBody>?,
    ) {
        // Only the token is passed, so no extra headers or query parameters are sent.
        val request = userService.markInboxRead(token)
        request.enqueue(callback)
    }

    @JvmStatic
    fun requestSessionCookie(
        userService:AccountApiService,
        callback: OnSessionResponseListener,
        path: String?,
        params: Map<String, String?>?,
    ) {
        // The params argument is not used in building this request.
        val request = userService.fetchMSession(path)
        request.enqueue(object : Callback<String> {
            // On failure the listener gets no call, so the caller receives no signal at all.
            override fun onFailure(call: Call<String>, t: Throwable) {

            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                val gson = Gson()
                val responseString = response.body()?.let {
                    try {
                        it
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                }
                // The listener is called only when the body is non-null and parses as
                // CSSessionEntity; if the JSON is malformed, the exception is logged and the call
                // is dropped.
                if(responseString != null) {
                    val reviews = try {
                        gson.fromJson(responseString, CSSessionEntity::class.java)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        null
                    }
                    reviews?.let {
                        // The m_session value is prefixed with "_clean_session=" so the listener
                        // receives a ready cookie pair together with its domain.
                        callback.onSessionLoad("_clean_session=${it.m_session}",it.domain)
                    }
                }
            }
        })
    }

    @JvmStatic
    fun signInWithName(
        userService:AccountApiService,
        callback: Callback<String>,
        name: String?,
        password: String?,
        deviceInfo:CSDeviceInfoModel,
    ) {
        // If either value is null, the method returns without any request or callback, so the
        // caller is never notified.
        if (name == null || password == null) return
        val userModel = UserModel(name,null,null,password)
        val bodyModel = BodyModel(userModel,deviceInfo)
        val jsonString = gson.toJson(bodyModel)
        JobLogger.log(TAG) { "signInWithName jsonString length:${jsonString.length}" }
        val currentTime = CloudUserStore.toSeconds(System.currentTimeMillis())
        val bodyContent = generateEncodedRequestBody(jsonString, currentTime)
        val headers = generateRequestBodyHeader(currentTime)

        val request = userService.signIn(bodyContent, HashMap(), headers)
        enqueueUsersCall(request,"users/sign_in",callback)
    }

    @JvmStatic
    fun signOutWithToken(
        userService:AccountApiService,
        callback: Callback<String>,
        token: String?,
        headers: Map<String, String>?,
    ) {
        if (token == null) return
        // auth_token is put first and the caller's headers second, so a caller map that also holds
        // auth_token overrides the token argument.
        val heds = HashMap<String, String>()
        heds["auth_token"] = token
        if (headers != null) {
            heds.putAll(headers)
        }
        val request = userService.signOut(heds)
        enqueueUsersCall(request,"users/sign_out",callback)
    }

    @JvmStatic
    fun signUpWithName(
        userService:AccountApiService,
        callback: Callback<String>,
        email: String?,
        name: String?,
        password: String?,
        deviceInfo:CSDeviceInfoModel,
        isNewUser: Boolean,
        raw: Boolean = false
    ) {
        // If any of the three values is null, nothing is sent and the callback is not called.
        if (email == null || name == null || password == null) return

        // The password is given twice, filling two separate fields of the user model with the same
        // value.
        val bodyModel = BodyModel(UserModel(null,name,email,password,password),deviceInfo,isNewUser)
        val jsonString = gson.toJson(bodyModel)
        JobLogger.log(TAG) { "signUpWithName jsonString length:${jsonString.length}" }

        val currentTime = CloudUserStore.toSeconds(System.currentTimeMillis())
        val bodyContent = generateEncodedRequestBody(jsonString, currentTime)
        val headers = generateRequestBodyHeader(currentTime)
        val params = HashMap<String, String>()
        if (raw) params["raw"] = "1"
        val request = userService.registerUser(bodyContent, params, headers)
        enqueueUsersCall(request,"users",callback)
    }

    @JvmStatic
    fun updateAvatar(
        userService:AccountApiService,
        callback: Callback<String>,
        bitmap: Bitmap?,
    ) {
        // The key carries the form field name and, through its embedded quotes, a filename for the
        // uploaded part.
        uploadUserImage(userService, callback,"user[avatar]\"; filename=\"avatar.jpg", bitmap)
    }

    @JvmStatic
    fun updateCover(
        userService:AccountApiService,
        callback: Callback<String>,
        bitmap: Bitmap?,
    ) {
        uploadUserImage(userService, callback,"user[cover]\"; filename=\"cover.jpg", bitmap)
    }

    @JvmStatic
    fun updateUser(
        userService:AccountApiService,
        callback: Callback<String>,
        nickName: String,
        bio: String,
        location: String,
        deviceInfo:CSDeviceInfoModel,
        raw: Boolean = false,
    ) {
        val queryParams = HashMap<String, String>()
        if (raw) queryParams["raw"] = "1"
        val userInfo = UserInfoModel(bio,location)
        // Only the nickname and the bio and location info are filled in; the other user fields
        // stay null.
        val bodyModel = BodyModel(UserModel(null,null,null,null,null,nickName,userInfo),deviceInfo)
        val jsonString = gson.toJson(bodyModel)
        JobLogger.log(TAG) { "updateUser jsonString:${jsonString}" }
        val currentTime = CloudUserStore.toSeconds(System.currentTimeMillis())
        val bodyContent = generateEncodedRequestBody(jsonString, currentTime)
        val headers = generateRequestBodyHeader(currentTime)
        // The update is labeled "users" when it is forwarded, the same label that sign-up and
        // image uploads use.
        val request = userService.createUser(bodyContent, queryParams, headers)
        enqueueUsersCall(request,"users",callback)
    }

    @JvmStatic
    fun uploadUserImage(
        userService:AccountApiService,
        callback: Callback<String>,
        path: String?,
        bitmap: Bitmap?,
    ) {
        // A null key or bitmap ends the call silently, with no callback.
        if (path == null || bitmap == null) return
        val stream = ByteArrayOutputStream()
        // The whole image is compressed into memory before upload; PNG is lossless, so the quality
        // argument of 0 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
        val image = stream.toByteArray()

        // The byte range from 0 to image.size covers the whole array.
        val requestBody = image.toRequestBody("multipart/form-data".toMediaTypeOrNull(), 0, image.size)

        val map = HashMap<String, RequestBody>()
        // A single entry is sent, so each upload carries one image part.
        map[path] = requestBody
        val request = userService.updateUsers(map)
        enqueueUsersCall(request,"users",callback)
    }

    /**
     * This returns null when MatterIconCodec.encodeData returns null, and callers pass that null
     * straight to the service method.
     */
    fun generateEncodedRequestBody(
        jsonString: String,
        currentTime: Long,
    ): RequestBody? {
        val magicData = MatterIconCodec.encodeData(currentTime, jsonString, "icty")
        if (magicData != null) {
            val media = "application/json".toMediaTypeOrNull()
            val length = magicData.size
            // The encoded bytes are labeled application/json whatever their encoding.
            return magicData.toRequestBody(media, 0, length)
        }
        return null
    }

    /**
     * The timestamp is sent as decimal text; for example, currentTime 1234 becomes "1234" in
     * IC-Post-At.
     */
    fun generateRequestBodyHeader(currentTime: Long): Map<String, String> {
        val postAt = currentTime.toString()
        val postZ = "1"

        // linkedMapOf keeps these three headers in insertion order when the map is iterated.
        return linkedMapOf(
            "IC-Post-At" to postAt,
            "IC-Post-Z" to postZ,
            "Connection" to "close"
        )
    }

}
