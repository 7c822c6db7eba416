/*
 * Runtime permission helpers for Activity. requestStoragePermission fills in a default dialog icon
 * and passes WRITE_EXTERNAL_STORAGE to requestWithDialog. requestWithDialog returns early when
 * nothing is needed, applies a rate limit stored in SharedPreferences, then either shows a
 * confirmation popup or goes straight to showBannerAndRequest. showBannerAndRequest optionally
 * queues a banner on BannerNotifier, then registers the callback under a new request number before
 * asking the system. Both the rate-limit time and the forbidden flag are keyed by the permission
 * names joined with ", ", so the same names in a different order use different entries.
 */
@file:JvmName("PermissionHelperKt")

package com.calvotro.daysmatter.cosmi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.calvotro.clover_app.R
import java.util.Objects

/**
 * 检查应用是否已获得存储权限
 * @receiver Activity
 * @return Boolean 是否具有存储权限
 */
fun Activity.hasStoragePermission(): Boolean {
    // Outside API 23 to 28 this returns true without any check, matching the range
    // requestStoragePermission skips. On, say, API 26 the answer is the WRITE_EXTERNAL_STORAGE
    // grant state.
    return (Build.VERSION.SDK_INT !in 23..28) || checkSelfPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * 显示权限请求横幅并请求权限
 * @receiver Activity
 * @param config PermissionRequestConfig 权限请求配置
 * @param permissions Array<String> 要请求的权限数组
 * @param callback (Boolean) -> Unit 权限请求结果回调
 */
fun Activity.showBannerAndRequest(
    config: PermissionRequestConfig,
    permissions: Array<String>,
    callback: (Boolean) -> Unit,
) {
    // The banner is optional: with no title nothing is inflated, but the permission request below
    // still runs.
    val bannerTitle = config.bannerTitle
    if (bannerTitle != null) {
        val bannerView = layoutInflater.inflate(R.layout.cs_include_banner_notification, null)
        bannerView.tag = "CSBannerNotification"
        val notification =
            BannerNotifier.BannerConfig("CATEGORY_DEFAULT", false, true, 10000L, 48, true, bannerView)
        val iconView = bannerView.findViewById<ImageView>(R.id.icon)
        val titleView = bannerView.findViewById<TextView>(R.id.title)
        val subtitleView = bannerView.findViewById<TextView>(R.id.subtitle)
        val actionButton = bannerView.findViewById<TextView>(R.id.button_action)
        val closeButton = bannerView.findViewById<View>(R.id.button_close)
        val bannerIcon = config.bannerIcon
        // A missing icon or subtitle hides its view rather than leaving it blank; the title view
        // always receives bannerTitle.
        if (bannerIcon != null) {
            iconView?.setImageBitmap(bannerIcon)
        } else {
            iconView?.visibility = View.GONE
        }
        titleView?.text = bannerTitle
        val bannerSubTitle = config.bannerSubTitle
        if (bannerSubTitle != null) {
            subtitleView?.text = bannerSubTitle
        } else {
            subtitleView?.visibility = View.GONE
        }
        // The action and close buttons are always hidden, so this banner offers no user action.
        actionButton?.visibility = View.GONE
        closeButton?.visibility = View.GONE

        // 当前显示的是默认类别时插到队首，否则排到队尾
        val current = BannerNotifier.currentConfig
        if ("CATEGORY_DEFAULT" == current?.category) {
            BannerNotifier.queue.items.add(0, notification)
        } else {
            BannerNotifier.queue.items.add(notification)
        }
        BannerNotifier.showPendingBanner(this)
    }

    // The counter is raised before use, so each request gets a fresh number. That same number keys
    // the stored callback and is passed as the request code, which links the system result back to
    // this callback. For example, two calls from a counter of 0 use 1 and then 2.
    PermissionCallbackRegistry.requestCount++
    PermissionCallbackRegistry.callbacks[PermissionCallbackRegistry.requestCount] =
        PermissionCallback(callback)
    PermissionRequestUtil.requestPermissions(
        this,
        permissions,
        PermissionCallbackRegistry.requestCount
    )
}

/**
 * 显示带对话框的权限请求流程
 * @receiver Activity
 * @param config PermissionRequestConfig 权限请求配置
 * @param permissions Array<String> 要请求的权限数组
 * @param callback (Boolean) -> Unit 权限请求结果回调
 */
fun Activity.requestWithDialog(
    config: PermissionRequestConfig,
    permissions: Array<String>,
    callback: (Boolean) -> Unit
) {
    // 如果权限数组为空，直接返回成功
    if (permissions.isEmpty()) {
        // An empty array counts as granted, which also guarantees below that permissions has a
        // first element.
        callback(true)
        return
    }

    // 检查是否已有权限
    val hasPermission = permissions.any {
        checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
    }

    // 如果已有权限，直接执行回调并返回
    if (hasPermission) {
        callback(true)
        return
    }

    // 检查请求频率限制
    config.limitSeconds?.let { limitSeconds ->
        val permissionKey = permissions.joinToString()
        val lastRequestTime = applicationContext
            .getSharedPreferences("PREFERENCE_NAME_PERMISSION_LAST_REQUEST_TIME", Context.MODE_PRIVATE)
            .getLong(permissionKey, 0L)
        Objects.toString(permissions.joinToString())

        // Worked case: with limitSeconds 60 and a last request 30 s ago, 30000 < 60000, so the
        // function returns without ever invoking callback. A missing key reads as 0, so the first
        // request always passes.
        if (System.currentTimeMillis() - lastRequestTime < limitSeconds * 1000) {
            return
        }
    }

    // 记录本次权限请求时间
    permissions.getOrNull(0)?.let {
        // Recorded before the dialog is shown, so a cancelled dialog still counts toward the
        // limit. The time is stored under the joined permission names.
        applicationContext
            .getSharedPreferences("PREFERENCE_NAME_PERMISSION_LAST_REQUEST_TIME", Context.MODE_PRIVATE)
            .edit()
            .putLong(permissions.joinToString(), System.currentTimeMillis())
            .apply()
    }

    // 如果没有对话框标题，直接显示横幅并请求权限
    val dialogTitle = config.dialogTitle
    // With no dialog title the popup is skipped and the request goes out at once.
    if (dialogTitle == null) {
        showBannerAndRequest(config, permissions, callback)
        return
    }

    // 检查该权限是否被永久拒绝
    val permissionKey = permissions.joinToString()
    // The forbidden flag is only read here; when it is set, the popup is skipped and the request
    // is made directly.
    val isForbidden = applicationContext
        .getSharedPreferences("PREFERENCE_NAME_FORBBIDEN_PERMISSION", Context.MODE_PRIVATE)
        .getBoolean(permissionKey, false)
    if (isForbidden) {
        // 如果权限被永久拒绝，显示横幅并请求权限
        showBannerAndRequest(config, permissions, callback)
        return
    }

    val activity = this
    //显示请求权限 dialog提示
    val permissionPopupWindow = AnimatedPopupWindow(activity)
    val contentView =
        LayoutInflater.from(activity).inflate(R.layout.cs_permission_dialog, null, false)
    // Each required view lookup below throws a NullPointerException naming the missing resource
    // ID. A layout that drops one of these views therefore fails here, not later as a null.
    val imageIcon = contentView.findViewById<ImageView>(R.id.image_icon) ?: run {
        val missingId =
            contentView.resources.getResourceName(R.id.image_icon)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val textCancel = contentView.findViewById<TextView>(R.id.text_cancel) ?: run {
        val missingId =
            contentView.resources.getResourceName(R.id.text_cancel)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val textConfirm = contentView.findViewById<TextView>(R.id.text_confirm) ?: run {
        val missingId =
            contentView.resources.getResourceName(R.id.text_confirm)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val textContent = contentView.findViewById<TextView>(R.id.text_content) ?: run {
        val missingId =
            contentView.resources.getResourceName(R.id.text_content)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val textTitle = contentView.findViewById<TextView>(R.id.text_title) ?: run {
        val missingId =
            contentView.resources.getResourceName(R.id.text_title)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val viewBackground = contentView.findViewById<View>(R.id.view_background) ?: run {
        val missingId =
            contentView.resources.getResourceName(R.id.view_background)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val viewContainer = contentView.findViewById<LinearLayoutCompat>(R.id.view_container) ?: run {
        val missingId =
            contentView.resources.getResourceName(R.id.view_container)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // The layout root must be a FrameLayout, or this cast throws ClassCastException.
    val bindRoot = contentView as FrameLayout

    val dialogIcon = config.dialogIcon
    if (dialogIcon != null) {
        imageIcon.setImageBitmap(dialogIcon)
    }
    textTitle.text = dialogTitle
    textContent.text = config.dialogContent
    // Confirm starts the banner and request before dismissing; the callback is then answered by
    // the permission result.
    ClickUtils.setOnSafeClickListener(textConfirm) {
        showBannerAndRequest(config, permissions, callback)

        permissionPopupWindow.dismiss()
    }
    ClickUtils.setOnSafeClickListener(textCancel) {
        // Cancel reports false immediately and makes no system request. The request time saved
        // above still counts toward the limit.
        callback?.invoke(false)

        permissionPopupWindow.dismiss()
    }

    // 设置对话框最大宽度为屏幕宽度的90%，最多不超过460dp
    viewContainer.layoutParams.width =
        (this.resources.displayMetrics.widthPixels * 0.9).toInt().let {
            // Example: a 1080 px wide screen gives 972. If 460f.dpToPx() returns 1380, 972 is
            // kept; on a 2560 px screen where it returns 920, the width is capped at 920.
            if (it > 460f.dpToPx()) {
                460f.dpToPx()
            } else {
                it
            }
        }

    permissionPopupWindow.contentView = bindRoot
    // A value of -1 is MATCH_PARENT, so the popup fills the window and viewBackground can serve as
    // a full-screen dim layer.
    permissionPopupWindow.width = -1
    permissionPopupWindow.height = -1
    permissionPopupWindow.isTouchable = true
    permissionPopupWindow.isFocusable = true
    permissionPopupWindow.isOutsideTouchable = false
    // 设置遮罩视图，透明度设置为0.3
    permissionPopupWindow.dimView = viewBackground
    permissionPopupWindow.dimAlpha = 0.3f
    permissionPopupWindow.showAtLocation(this.window.decorView, Gravity.CENTER, 0, 0)
}

/**
 * 请求存储权限的入口函数
 * @receiver Activity
 * @param config PermissionRequestConfig 权限请求配置
 * @param callback (Boolean) -> Unit 权限请求结果回调
 */
fun Activity.requestStoragePermission(
    config: PermissionRequestConfig,
    callback: (Boolean) -> Unit
) {
    // 仅在 API 23 至 28 上请求存储权限
    if (Build.VERSION.SDK_INT !in 23..28) {
        // Outside API 23 to 28 no storage prompt is made, and success is reported at once.
        callback(true)
        return
    }

    // 如果没有设置对话框图标，使用默认的存储图标
    if (config.dialogIcon == null) {
        // This writes into the caller's config object, so the default icon stays set on it after
        // this call.
        config.dialogIcon = BitmapFactory.decodeResource(
            resources,
            R.drawable.cs_ic_storage
        )
    }

    // 显示带对话框的权限请求流程
    requestWithDialog(
        config,
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        callback
    )
}
