/*
 * Pushes data to a paired wearable through the WearKit client library. pushMessage checks that
 * devices exist and that DEVICE_MANAGER is granted, asking the user when needed.
 * getBondedDevicesAndPushMessage then stores a connected bonded device in checkedDevice, and
 * isOnline pings it. A 202 reply sends the JSON from generateMessageJsonString and registers a
 * connection monitor once. Messages from the watch and monitor events both start pushMessage()
 * again. checkedDevice, currentPingTimes and the monitor fields are shared by these asynchronous
 * callbacks, so the ping, receiver and send steps return early until a connected device has been
 * chosen.
 */
package com.calvotro.daysmatter.cosmi.hmUtils.controller

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.calvotro.clover_common.CSThreadpoolExecutorHelper
import com.calvotro.daysmatter.R
import com.calvotro.daysmatter.cosmi.AnalyticsLogger
import com.calvotro.daysmatter.cosmi.AppSettings
import com.calvotro.daysmatter.cosmi.HonorDialogClickListener
import com.hihonor.mcs.fitness.wear.WearKit
import com.hihonor.mcs.fitness.wear.api.auth.AuthCallback
import com.hihonor.mcs.fitness.wear.api.auth.AuthClient
import com.hihonor.mcs.fitness.wear.api.auth.Permission
import com.hihonor.mcs.fitness.wear.api.device.Device
import com.hihonor.mcs.fitness.wear.api.device.DeviceClient
import com.hihonor.mcs.fitness.wear.api.monitor.MonitorClient
import com.hihonor.mcs.fitness.wear.api.monitor.MonitorItem
import com.hihonor.mcs.fitness.wear.api.monitor.MonitorListener
import com.hihonor.mcs.fitness.wear.api.p2p.Message
import com.hihonor.mcs.fitness.wear.api.p2p.P2pClient
import com.hihonor.mcs.fitness.wear.api.p2p.Receiver
import com.hihonor.mcs.fitness.wear.api.p2p.SendCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets

/**
 * Takes the watch app's package name and signing fingerprint, which go to HMController and onto
 * p2pClient so the peer-to-peer channel targets that app.
 */
class HonorController(
    mContext: Application, peerPkgName: String, peerFingerPrint: String
) : HMController(
    mContext, peerPkgName, peerFingerPrint
) {
    private val TAG = "HonorWearController"
    /**
     * Created once on first registration and reused after that, so every later registration passes
     * the same receiver object.
     */
    var receiver: Receiver? = null
    /**
     * Set only by getBondedDevicesAndPushMessage. Null means no connected device was found, and
     * isOnline, registerHiWearMessage and sendMessage then return without doing anything.
     */
    var checkedDevice: Device? = null
    /**
     * Built once per controller with the peer identity already applied; sendMessage applies the
     * same values again before each send.
     */
    val p2pClient: P2pClient = WearKit.getP2pClient(mContext).apply {
        setPeerPkgName(peerPkgName)
        setPeerFingerPrint(peerFingerPrint)
    }

    private fun getBondedDevicesAndPushMessage(
        client: DeviceClient
    ) {
        // Takes the first device in the bonded list whose isConnected is true, so when several are
        // connected the list order decides which one is used.
        client.bondedDevices.addOnSuccessListener { devices: List<Device>? ->
            if (devices == null || devices.isEmpty()) {
                showDebugToast("向手表推送消息失败！ -> getDevices success but devices is empty")
                return@addOnSuccessListener
            }
            checkedDevice = null
            for (device in devices) {
                if (device.isConnected()) {
                    checkedDevice = device
                    break
                }
            }
            // checkedDevice is cleared before the loop, so this branch runs whenever no device is
            // connected now.
            if (checkedDevice == null) {
                showDebugToast("向手表推送消息失败！ -> getBondedDevices success but device.isConnected() empty")
            } else {
                AnalyticsLogger.logEventAll("HMScreen", "getBondedDevices", "success")
            }
            // Runs even when no device was chosen; isOnline then only returns, because both it and
            // registerHiWearMessage need checkedDevice.
            isOnline(true)
        }.addOnFailureListener {
            showDebugToast("向手表推送消息失败！ -> getBondedDevices onFailure")
        }
    }


    var monitorClient: MonitorClient? = null
    var monitorListener: MonitorListener? = null
    /**
     * Counts ping attempts in the current round. It goes back to 1 on a 202 reply, or five seconds
     * after the retries run out.
     */
    var currentPingTimes = 1

    /**
     * Registers the watch message receiver first and then pings checkedDevice. The ping result
     * decides whether to report a missing watch app, send the message or retry.
     */
    internal fun isOnline(register: Boolean) {
        registerHiWearMessage()
        val device = checkedDevice ?: return
        p2pClient.ping(device) { i ->
            // 200: watch app not installed, 202: watch app reachable
            if (i == 200) {
                showDebugToast(
                    "向手表推送消息失败 WATCH_APP_NOT_EXIT"
                )
            } else if (i == 202) {
                // A good reply ends the retry round, so a later failure gets the full five retries
                // again.
                currentPingTimes = 1
                sendMessage()

                // The monitor is created and registered only once. A connection event whose value
                // is 2 starts a new pushMessage() cycle.
                if (monitorClient == null) {
                    val client = WearKit.getMonitorClient(mContext)
                    monitorClient = client
                    if (monitorListener == null) {
                        monitorListener = MonitorListener { _, _, data ->
                            if (data.asInt() == 2) {
                                pushMessage()
                            }
                        }
                    }
                    client?.register(
                        checkedDevice, MonitorItem.MONITOR_ITEM_CONNECTION, monitorListener
                    )
                }
            } else {
                // Retries run at most five times, 500 ms apart: the count starts at 1 and goes up
                // to 6. A successful ping or the reset below returns the count to 1.
                if (currentPingTimes <= 5) {
                    showDebugToast(
                        "向手表推送消息失败, ping 第" + currentPingTimes + "次重试中 -> onPingResult errorcode: " + i
                    )
                    currentPingTimes++
                    // retry the ping after a short delay
                    GlobalScope.launch {
                        delay(500)
                        isOnline(false)
                    }
                } else {
                    // The count is now 6, so no retry is scheduled. Example: if another failure
                    // arrives during the five-second wait, it also lands here and schedules
                    // another reset, still without a retry.
                    showDebugToast(
                        "重置 ping 重试次数 $currentPingTimes -> onPingResult errorcode: $i"
                    )
                    GlobalScope.launch {
                        delay(5000)
                        currentPingTimes = 1
                    }
                }
            }
        }.addOnSuccessListener {
        }.addOnFailureListener {
            showDebugToast(
                "向手表推送消息失败！ -> ping onFailure"
            )
        }
    }

    /**
     * The content of a watch message is not read. Any message only runs pushMessage() on the main
     * thread, so each one starts a fresh push cycle.
     */
    private fun registerHiWearMessage() {
        val device = checkedDevice ?: return
        if (receiver == null) {
            receiver = Receiver { _ ->
                CSThreadpoolExecutorHelper.getMainThreadInstance()
                    .execute { pushMessage() }
            }
        }
        // The registration result is ignored. On failure the controller goes on pinging and
        // sending without a receiver.
        p2pClient.registerReceiver(device, receiver).addOnFailureListener {
        }.addOnSuccessListener {
        }
    }

    /**
     * Asks the user through WearKit for DEVICE_MANAGER. The callbacks do nothing, so a new grant
     * is only seen by checkPermission in a later pushMessage call.
     */
    private fun requestAuth(
        client: AuthClient
    ) {
        client.requestPermissions(object : AuthCallback {
            override fun onOk(permissions: Array<Permission>) {
            }

            override fun onCancel() {
            }
        }, Permission.DEVICE_MANAGER).addOnSuccessListener {
        }.addOnFailureListener {
        }
    }

    private fun sendMessage() {
        // Nothing is sent when generateMessageJsonString returns null.
        val messageText = generateMessageJsonString() ?: return
        AnalyticsLogger.logEventAll("HiWearHelper", "sendMessage", "length:${messageText.length}")
        val builder = Message.Builder()
        // The payload is the UTF-8 bytes of the JSON text, so the logged length counts characters
        // and can be smaller than the byte count.
        builder.setPayload(messageText.toByteArray(StandardCharsets.UTF_8))
        builder.setMessageType(1)
        val message = builder.build()
        if (checkedDevice == null || message == null) {
            return
        }
        val device = checkedDevice ?: return
        val callback: SendCallback = object : SendCallback {
            // Whatever result code arrives, it is logged under sendMessageSuccess and shown in the
            // toast.
            override fun onSendResult(i: Int) {
                AnalyticsLogger.logEventAll(
                    "HMScreen",
                    "sendMessageSuccess",
                    "resultCode:$i"
                )
                showDebugToast("向手表推送消息成功！ -> 错误码: $i -> $messageText")
            }

            override fun onSendProgress(j: Long) {
            }
        }
        // The peer identity is set again right before sending, with the same values used at
        // construction.
        p2pClient.setPeerPkgName(peerPkgName)
        p2pClient.setPeerFingerPrint(peerFingerPrint)
        p2pClient.send(device, message, callback).addOnSuccessListener {
        }.addOnFailureListener {
        }
    }

    /**
     * Reports false when the query fails, so callers see a failure the same way as having no
     * devices.
     */
    override fun hasAvailableDevices(onResult: (Boolean) -> Unit) {
        WearKit.getDeviceClient(this.mContext).hasAvailableDevices()
            .addOnSuccessListener { hasDevices: Boolean ->
                onResult(hasDevices)
                showDebugToast("荣耀 hasAvailableDevices OnSuccess：${hasDevices}")
            }.addOnFailureListener {
                onResult(false)
                showDebugToast("荣耀 hasAvailableDevices OnFailure")
            }
    }

    /**
     * checkAuth chooses the permission path instead of the push path. With request true, a dialog
     * is offered at most once. Example: requestedHmPermission is false, permission is not granted
     * and the activity is alive, so the dialog shows and the flag is saved, and the next identical
     * call shows nothing. With request false, requestAuth runs directly. With checkAuth false, the
     * push runs only if permission is already granted.
     */
    override fun pushMessage(checkAuth: Boolean, request: Boolean, activity: Activity?) {
        val deviceClient = WearKit.getDeviceClient(this.mContext)
        deviceClient.hasAvailableDevices().addOnSuccessListener { hasDevices: Boolean ->
            AnalyticsLogger.logEventAll("HMScreen", "hasAvailableHMDevices", hasDevices.toString())
            // The device flag is stored before the permission check. When the query fails, false
            // is stored instead.
            AppSettings.setHasHmDevices(mContext, hasDevices)
            if (hasDevices) {
                val authClient = WearKit.getAuthClient(mContext)
                authClient.checkPermission(Permission.DEVICE_MANAGER).addOnSuccessListener { hasGranted: Boolean ->
                    if (checkAuth) {
                        if (request) {
                            // Preferences are loaded first so requestedHmPermission reflects the
                            // value saved by an earlier run.
                            if (!AppSettings.settingsLoaded) {
                                AppSettings.loadPreferences(mContext)
                            }
                            // The isFinishing and isDestroyed checks keep the dialog from being
                            // attached to a window that is going away.
                            if (!AppSettings.requestedHmPermission && !hasGranted && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                try {
                                    AlertDialog.Builder(
                                        activity, R.style.AlertDialogStyle
                                    ).apply {
                                        setTitle(R.string.query_HM_permission_dialog_title)
                                        setMessage(R.string.query_HM_permission_dialog_description)
                                        setPositiveButton(R.string.general_dialog_ok) { _, _ ->
                                            requestAuth(
                                                authClient
                                            )
                                        }
                                        setNegativeButton(
                                            activity.getString(R.string.general_dialog_cancel),
                                            HonorDialogClickListener()
                                        )
                                        show()
                                        // The flag is set in memory and in the default shared
                                        // preferences only after show() returns. If show() throws,
                                        // the flag stays unset and a later call can offer the
                                        // dialog again.
                                        AppSettings.requestedHmPermission = true
                                        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                                            .putBoolean("PREFERENCE_REQUESTED_HM_PERMISSION", true).apply()
                                    }
                                } catch (e: WindowManager.BadTokenException) {
                                    // the activity window is no longer valid, so the dialog is skipped
                                }
                            }
                        } else {
                            requestAuth(authClient)
                        }
                    } else if (hasGranted) {
                        getBondedDevicesAndPushMessage(deviceClient)
                    }
                }.addOnFailureListener {
                    showDebugToast(
                        "荣耀向手表推送消息失败！ -> checkPermission onFailure"
                    )
                }
            }
        }.addOnFailureListener {
            AppSettings.setHasHmDevices(mContext, false)
            showDebugToast(
                "荣耀 hasAvailableDevices 失败! "
            )
        }
    }

    companion object {
        /** The cancel button of the watch-permission dialog: the dialog closes, nothing else. */
        @JvmStatic
        fun onDialogDismiss(dialog: DialogInterface, which: Int) {}
    }

    /**
     * Unregisters the connection listener only when both the monitor client and its listener
     * exist.
     */
    override fun unRegisterConnectListener() {
        if (monitorClient != null && monitorListener != null) {
            monitorClient?.unregister(monitorListener)
        }
    }
}
