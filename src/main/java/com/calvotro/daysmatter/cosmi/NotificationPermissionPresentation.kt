/*
 * Supplies one fixed presentation item that asks for the notification permission on app launch,
 * and loadItems always returns that item. showItem requests POST_NOTIFICATIONS only on Android 13
 * (TIRAMISU) and later, and only while the permission is not yet granted, registering a callback
 * under a fresh request code. In every case it then calls the trigger and presenter callbacks, so
 * the presentation flow continues.
 */
package com.calvotro.daysmatter.cosmi

import androidx.core.content.ContextCompat

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationConditionsModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

class NotificationPermissionPresentation(context: Application) :
  PresentationItemHandler(context) {
  /**
   * remove_groups_in_queue holds "ad", which PresentationShowAction adds to
   * PresentationManager.shownGroups when this item is dismissed; showings are capped at one since
   * install.
   */
  val item = CSPresentationItemModel(
      "permission.notification").apply {
    groups = arrayListOf("walkthrough")
    remove_groups_in_queue = arrayListOf("ad")
    triggers = arrayListOf("app_launch")
    priority = 9998
    raw_conditions = listOf(CSPresentationConditionsModel().apply {
      from_install_max_show_times = 1
    })
  }

  override fun loadItems(activeInfo: CSAppStartInfoModel): ArrayList<CSPresentationItemModel> {
    return arrayListOf(item)
  }

  override fun showItem(
    activity: Activity,
    item: CSPresentationItemModel,
    presenterCallback: PresentationShowAction,
    triggerCallback: AppStartInfoInvoker
  ) {
    if (SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity,
        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
      val permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
      // Pre-incrementing the shared counter gives each request a new code; for example, a count of
      // 3 yields 4.
      val requestCode = ++PermissionCallbackRegistry.requestCount
      PermissionCallbackRegistry.callbacks[requestCode] = PermissionCallback(null)
      PermissionRequestUtil.requestPermissions(activity, permission, requestCode)
    }
    // Both callbacks run right after the request is issued, without waiting for the user's answer.
    triggerCallback()
    presenterCallback()
  }
}
