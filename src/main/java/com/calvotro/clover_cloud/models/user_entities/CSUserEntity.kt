/*
 * Serializable user profile whose getters append an image size suffix to avatar and cover URLs and
 * lazily build an info object from location and about; the helper methods read info first, then
 * the top-level fields, then an empty string.
 */
package com.calvotro.clover_cloud.models.user_entities

import java.io.Serializable

/**
 * Clover Cloud
 * Class: CSUserEntity
 * Description: 获取用户信息的 实体
 */
class CSUserEntity : Serializable {

    /**
     * 用户 Token
     */
    var token: String? = null

    /**
     * 用户名
     */
    @JvmField
    var nickname: String? = null

    /**
     * 用户 id
     */
    @JvmField
    var username: String? = null

    /**
     * 是否已确认
     */
    var confirmed: Boolean? = null

    /**
     * 是否有待确认提示
     */
    var confirmation_required: Boolean? = null

    /**
     * 用户头像
     */
    var avatar: String? = null
        get() {
            // Null stays null; "a/b" reads as "a/b/320x320", and a value already ending in the
            // suffix is returned as is, so the suffix is never doubled.
            val avatarUrl = field ?: return field
            return if (avatarUrl.endsWith("/320x320")) {
                field
            } else {
                avatarUrl + "/320x320"
            }
        }

    /**
     * 用户封面
     */
    var cover: String? = null
        get() {
            // Same rule as avatar, with the /1200x0 suffix.
            val avatarUrl = field ?: return field
            return if (avatarUrl.endsWith("/1200x0")) {
                field
            } else {
                avatarUrl + "/1200x0"
            }
        }

    /**
     * 用户邮箱
     */
    var masked_email: String? = null

    /**
     * 用户所在地
     */
    var location: String? = null

    /**
     * 关于
     */
    var about: String? = null

    /**
     * 信息
     */
    var info: InfoEntity? = null
        get() {
            // Built once from location and about and cached, so later edits to those fields do not
            // reach info.
            var infoEntity = field
            return if (null == infoEntity) {
                infoEntity = InfoEntity()
                infoEntity.location = location
                infoEntity.bio = about
                field = infoEntity
                infoEntity
            } else {
                field
            }
        }

    /**
     * 用户信息实体
     */
    class InfoEntity : Serializable {

        /**
         * 用户所在地
         */
        @JvmField
        var location: String? = null

        /**
         * 关于
         */
        @JvmField
        var bio: String? = null

        /**
         * github
         */
        var github: String? = null

        /**
         * battlenet
         */
        var battlenet: String? = null

    }

    /**
     * 仅本地跳过
     */
    var local_skip_confirm: Boolean? = null

    /**
     * The info getter never returns null here, so about only applies when info's bio is null.
     */
    fun getUserBio(): String {
        return info?.bio?:about?:""
    }

    fun getUserLocation():String{
        return info?.location ?: location ?: ""
    }

    /**
     * Nulls never trigger it; both flags must be explicitly set.
     */
    fun needShowConfirm(): Boolean {
        return confirmed == false && confirmation_required == true
    }
}
