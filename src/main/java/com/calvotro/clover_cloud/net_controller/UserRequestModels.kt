package com.calvotro.clover_cloud.net_controller

import com.calvotro.clover_cloud.models.CSDeviceInfoModel

/**
 * JSON bodies of the account calls (users, users/sign_in, users/confirm_code,
 * users/double_authenticate…). Null fields are left out by Gson.
 */
class UserModel(
    val username: String? = null,
    val name: String? = null,
    val email: String? = null,
    val password: String? = null,
    val password_confirmation: String? = null,
    val nickname: String? = null,
    val info: UserInfoModel? = null,
)

class UserInfoModel(val bio: String?, val location: String?)

class BodyModel(val user: UserModel, val device: CSDeviceInfoModel, val is_new_user: Boolean? = null)

class ConfirmBodyModel(val code: String)
