package com.calvotro.clover_cloud.cloudpage

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.AsyncExecutors
import com.calvotro.daysmatter.cosmi.CloudNetController
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.SignInCallback
import com.calvotro.daysmatter.cosmi.dpToPx
import java.text.MessageFormat
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The password re-check of CSAndroidCldpPlatform.verifyAuth, kept apart from the platform so the
 * account code (ResignUrlHandler → VerifyAuthOrFinishTask) needs only the cloud controller.
 */
object CSAuthVerifier {
    private const val TAG = "CSAndroidCldp"

    // Flips the dialog's internal showing flag so a button click does not close it
    private fun DialogInterface.tryBlockDismiss(enabled: Boolean) {
        try {
            val field = javaClass.superclass.getDeclaredField("mShowing")
            field.isAccessible = true
            field.set(this, !enabled)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun verifyAuth(
        activity: Activity,
        cloudNetController: CloudNetController,
        statusNotificationManager: CSStatusNotificationManager?,
        tags: String? = null,
        blockDismiss: Boolean = true
    ): Boolean {
        var result = false
        val latch = CountDownLatch(1)
        JobLogger.log(TAG) { "verifyAuthStart" }
        var dialogHolder: AlertDialog? = null
        AsyncExecutors.getMainExecutor().execute {
            val editText = EditText(activity).apply {
                textSize = 15f
                hint = context.getString(R.string.cs_input_password_hint)
                transformationMethod = PasswordTransformationMethod.getInstance()
                inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    val margin = 20.dpToPx()
                    leftMargin = margin
                    rightMargin = margin
                }
            }
            val container = FrameLayout(activity).apply {
                addView(editText)
            }
            val user: CSUserEntity? = CloudUserStore.getCachedUser(activity)
            JobLogger.log(TAG) { "verifyAuthEntity: $user" }
            val username = user?.username
            if (username == null) {
                result = true
                latch.countDown()
            } else {
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(MessageFormat.format(activity.getString(R.string.cs_input_password), username))
                    .setMessage(tags)
                    .setView(container)
                    .setPositiveButton(com.calvotro.clover_app.R.string.confirm) { dialogInterface, _ ->
                        ViewHelper.hideKeyboard(activity)
                        val password = editText.text.toString()
                        JobLogger.log(TAG) { "verifyAuthInput length: ${password.length}" }
                        if (blockDismiss) {
                            AsyncExecutors.getIoExecutor().execute {
                                // The dialog stays open while users/double_authenticate checks the password.
                                val checked = CountDownLatch(1)
                                cloudNetController.doubleAuthCheck(username, password) { entity ->
                                    result = entity?.success == true
                                    val alert = entity?.alert
                                    if (!result && alert != null) {
                                        activity.runOnUiThread {
                                            statusNotificationManager?.showSignInErrorAlert(
                                                activity, alert.title ?: "", alert.message ?: "", true)
                                        }
                                    }
                                    checked.countDown()
                                }
                                checked.await(30, TimeUnit.SECONDS)
                                activity.runOnUiThread {
                                    dialogInterface?.tryBlockDismiss(false)
                                    dialogInterface?.dismiss()
                                }
                                latch.countDown()
                            }
                            dialogInterface?.tryBlockDismiss(true)
                        } else {
                            val accountApiService = cloudNetController.accountApi!!
                            if (cloudNetController.signInCallback == null) {
                                cloudNetController.signInCallback = SignInCallback(cloudNetController)
                            }
                            val signInCallback = cloudNetController.signInCallback!!
                            CSUserController.signInWithName(
                                accountApiService,
                                signInCallback,
                                username,
                                password,
                                cloudNetController.getDeviceInfo()
                            )
                        }
                    }
                    .setNegativeButton(com.calvotro.clover_app.R.string.cancel) { dialogInterface, _ ->
                        dialogInterface.cancel()
                    }
                    .setOnDismissListener {
                        latch.countDown()
                    }
                    .create()
                val window = dialog.window
                window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
                dialog.show()
                dialogHolder = dialog
            }
        }
        latch.await(50, TimeUnit.SECONDS)
        dialogHolder?.dismiss()
        JobLogger.log(TAG) { "verifyAuthResult: $result" }
        return result
    }
}
