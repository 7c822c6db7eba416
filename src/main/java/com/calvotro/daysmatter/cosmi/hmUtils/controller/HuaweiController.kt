/*
 * Runs the Huawei side of the watch push as a chain of asynchronous wear engine tasks. pushMessage
 * checks for a device and the DEVICE_MANAGER permission, and getBondedDevicesAndPushMessage picks
 * a watch into checkedDevice. isOnline then pings that watch, and on success sendMessage writes
 * the payload and watchConnection starts monitoring the connection. The mutable fields carry state
 * between these callbacks: the chosen device, the receiver and monitor listener reused across
 * pushes, and the ping retry counter. The companion's static functions take the controller as an
 * argument and either push again or show a debug toast.
 */
package com.calvotro.daysmatter.cosmi.hmUtils.controller

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.calvotro.clover_common.CSThreadpoolExecutorHelper
import com.calvotro.daysmatter.cosmi.AnalyticsLogger
import com.calvotro.daysmatter.cosmi.AppSettings
import com.calvotro.daysmatter.cosmi.BackgroundImageSaver
import com.calvotro.daysmatter.cosmi.CloudCallbacks
import com.calvotro.daysmatter.cosmi.DeferredAction
import com.calvotro.daysmatter.cosmi.GridCallbackBinder
import com.calvotro.daysmatter.cosmi.HuaweiDialogClickListener
import com.calvotro.daysmatter.cosmi.HuaweiFailureCallback
import com.calvotro.daysmatter.cosmi.HuaweiFailureHandler
import com.calvotro.daysmatter.cosmi.HuaweiResultCallback
import com.calvotro.daysmatter.cosmi.LockResultReceiver
import com.calvotro.daysmatter.cosmi.MultiTypeCallback
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.SentryProviderAdapter
import com.huawei.wearengine.HiWear
import com.huawei.wearengine.auth.AuthCallback
import com.huawei.wearengine.auth.AuthClient
import com.huawei.wearengine.auth.Permission
import com.huawei.wearengine.device.Device
import com.huawei.wearengine.device.DeviceClient
import com.huawei.wearengine.monitor.MonitorClient
import com.huawei.wearengine.monitor.MonitorData
import com.huawei.wearengine.monitor.MonitorItem
import com.huawei.wearengine.monitor.MonitorListener
import com.huawei.wearengine.p2p.Message
import com.huawei.wearengine.p2p.P2pClient
import com.huawei.wearengine.p2p.Receiver
import com.huawei.wearengine.p2p.SendCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.nio.charset.StandardCharsets

/**
 * Pushes the home list's events to the peer app on a Huawei watch through the wear engine:
 * it checks for a watch and the device permission (asking once, through a dialog, when the
 * user opens the page), picks a connected bonded watch, pings the peer app, sends the events,
 * and pushes again when the watch asks for them or reconnects.
 */
class HuaweiController(
    mContext: Application, peerPkgName: String, peerFingerPrint: String
) : HMController(mContext, peerPkgName, peerFingerPrint) {
    /**
     * Created on the first registerReceiver call that has a device, then reused, so later pings
     * register this same receiver object again.
     */
    var receiver: Receiver? = null
    /**
     * Replaced on each bonded-device lookup and null when no bonded watch is connected. While it
     * is null, the ping, receiver registration and send all return early.
     */
    var checkedDevice: Device? = null
    /**
     * Non-null once watchConnection has run, which blocks any later registration;
     * unRegisterConnectListener does not clear it.
     */
    var monitorClient: MonitorClient? = null
    var monitorListener: MonitorListener? = null
    /**
     * Starts at 1 and is reset to 1 on a 200 or 202 reply, or five seconds after the retries run
     * out.
     */
    var currentPingTimes = 1
    /**
     * The peer package and fingerprint are set once here and set again before each send.
     */
    val p2pClient: P2pClient = HiWear.getP2pClient(mContext).apply {
        setPeerPkgName(peerPkgName)
        setPeerFingerPrint(peerFingerPrint)
    }

    /**
     * A failed query calls onResult with false instead of leaving it uncalled.
     */
    override fun hasAvailableDevices(onResult: (Boolean) -> Unit) {
        HiWear.getDeviceClient(mContext).hasAvailableDevices()
            .addOnSuccessListener { hasDevices: Boolean -> onResult(hasDevices) }
            .addOnFailureListener { onResult(false) }
    }

    /**
     * With checkAuth and request, ask through the dialog (once per install); with checkAuth
     * alone, ask for the permission at once; without checkAuth, push only when it is granted.
     */
    override fun pushMessage(checkAuth: Boolean, request: Boolean, activity: Activity?) {
        // The same client is reused for the bonded-device lookup in the branch without checkAuth.
        val deviceClient = HiWear.getDeviceClient(mContext)
        deviceClient.hasAvailableDevices().addOnSuccessListener { hasDevices: Boolean ->
            AnalyticsLogger.logEventAll("HMScreen", "hasAvailableHMDevices", hasDevices.toString())
            // The flag is stored before the early return, so a false result is saved too.
            AppSettings.setHasHmDevices(mContext, hasDevices)
            if (!hasDevices) return@addOnSuccessListener
            val authClient = HiWear.getAuthClient(mContext)
            // The direct request branch ignores granted and asks even when the permission is
            // already held; only the other two branches look at it.
            authClient.checkPermission(Permission.DEVICE_MANAGER).addOnSuccessListener { granted: Boolean ->
                if (!checkAuth) {
                    if (granted) getBondedDevicesAndPushMessage(deviceClient)
                } else if (!request) {
                    requestAuth(authClient)
                } else {
                    askForPermission(authClient, granted, activity)
                }
            }.addOnFailureListener {
                showDebugToast("Huawei checkPermission onFailure")
            }
        }.addOnFailureListener(HuaweiFailureHandler(this))
    }

    private fun askForPermission(authClient: AuthClient, granted: Boolean, activity: Activity?) {
        // Loading first makes requestedHmPermission reflect the stored flag rather than its
        // default.
        if (!AppSettings.settingsLoaded) AppSettings.loadPreferences(mContext)
        // The dialog is skipped when it was shown before, when the permission is held, or when
        // there is no live activity to attach it to.
        if (AppSettings.requestedHmPermission || granted || activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        try {
            AlertDialog.Builder(activity)
                .setTitle(R.string.query_HM_permission_dialog_title)
                .setMessage(R.string.query_HM_permission_dialog_description)
                .setPositiveButton(R.string.general_dialog_ok) { _, _ -> requestAuth(authClient) }
                .setNegativeButton(R.string.general_dialog_cancel, HuaweiDialogClickListener(1))
                .show()
            // The flag is set once the dialog shows, before the user answers, so a cancel also
            // prevents later dialogs. If show throws, these lines are skipped and a later call may
            // ask again.
            AppSettings.requestedHmPermission = true
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putBoolean("PREFERENCE_REQUESTED_HM_PERMISSION", true).apply()
        } catch (e: WindowManager.BadTokenException) {
            // the activity's window is gone: no dialog
        }
    }

    private fun requestAuth(client: AuthClient) {
        // The AuthCallback does nothing; the outcome arrives through the task listeners attached
        // below.
        client.requestPermissions(object : AuthCallback {
            override fun onOk(permissions: Array<Permission>) {}

            override fun onCancel() {}
        }, Permission.DEVICE_MANAGER)
            .addOnSuccessListener(BackgroundImageSaver(this))
            .addOnFailureListener(HuaweiFailureCallback(this))
    }

    private fun getBondedDevicesAndPushMessage(client: DeviceClient) {
        // A null or empty list ends the push with only a debug toast.
        client.bondedDevices.addOnSuccessListener { devices: List<Device>? ->
            if (devices.isNullOrEmpty()) {
                showDebugToast("Huawei getBondedDevices: no device")
                return@addOnSuccessListener
            }
            // Only the first connected watch is used, so any other connected watch gets nothing.
            checkedDevice = devices.firstOrNull { it.isConnected }
            if (checkedDevice == null) {
                showDebugToast("Huawei getBondedDevices: no connected device")
            } else {
                AnalyticsLogger.logEventAll("HMScreen", "getBondedDevices", "success")
            }
            // Reached even with no connected watch; isOnline then registers nothing and returns,
            // because checkedDevice is null.
            isOnline(true)
        }.addOnFailureListener(HuaweiResultCallback(this))
    }

    /** Pings the peer app on the chosen watch; 202 means it is there, 200 that it isn't installed. */
    internal fun isOnline(register: Boolean) {
        // The receiver is registered before the ping, so it is in place whatever code the ping
        // returns.
        registerReceiver()
        val device = checkedDevice ?: return
        p2pClient.ping(device) { code ->
            when {
                code == 200 -> {
                    currentPingTimes = 1
                    showDebugToast("Huawei ping: peer app not installed")
                }
                code == 202 -> {
                    currentPingTimes = 1
                    // Sends the events first, then starts connection monitoring, which registers
                    // at most once per controller.
                    sendMessage()
                    watchConnection(device)
                }
                // Trace: a failure at count 1 becomes 2 and retries, and so on until a failure at
                // 5 becomes 6 and retries. A failure at 6 falls to the else branch, so six pings
                // are sent in all.
                currentPingTimes <= 5 -> {
                    // up to five more pings, 500 ms apart
                    currentPingTimes++
                    GlobalScope.launch {
                        delay(500)
                        isOnline(false)
                    }
                }
                else -> GlobalScope.launch {
                    // No further ping is scheduled here. Because the counter resets only after
                    // this pause, a new round started sooner goes straight to this branch on its
                    // first failed ping.
                    delay(5000)
                    currentPingTimes = 1
                }
            }
        }.addOnFailureListener {
            showDebugToast("Huawei ping onFailure")
        }
    }

    private fun watchConnection(device: Device) {
        if (monitorClient != null) return
        val client = HiWear.getMonitorClient(mContext)
        monitorClient = client
        // The listener is created once and kept, so unRegisterConnectListener passes the same
        // object to unregister.
        val listener = monitorListener ?: SentryProviderAdapter(0, this).also { monitorListener = it }
        client.register(device, MonitorItem.MONITOR_ITEM_CONNECTION, listener)
    }

    private fun registerReceiver() {
        val device = checkedDevice ?: return
        val messageReceiver = receiver ?: LockResultReceiver(this).also { receiver = it }
        p2pClient.registerReceiver(device, messageReceiver)
            .addOnSuccessListener { GridCallbackBinder(this).onSuccess(it) }
            .addOnFailureListener(MultiTypeCallback(0, this))
    }

    private fun sendMessage() {
        val device = checkedDevice ?: return
        // Nothing is sent when the home events can't be read.
        val messageText = generateMessageJsonString() ?: return
        AnalyticsLogger.logEventAll("HiWearHelper", "sendMessage", "length:${messageText.length}")
        // The JSON is sent as UTF-8 bytes with message type 1.
        val message = Message.Builder()
            .setPayload(messageText.toByteArray(StandardCharsets.UTF_8))
            .setMessageType(1)
            .build()
        // Reapplies the peer identity given at construction before every send.
        p2pClient.setPeerPkgName(peerPkgName)
        p2pClient.setPeerFingerPrint(peerFingerPrint)
        // onSendResult only logs the code; the send task's own success is handled by the listener
        // below.
        p2pClient.send(device, message, object : SendCallback {
            override fun onSendResult(resultCode: Int) {
                AnalyticsLogger.logEventAll("HMScreen", "sendMessageSuccess", "resultCode:$resultCode")
            }

            override fun onSendProgress(progress: Long) {}
        }).addOnSuccessListener { CloudCallbacks(this, messageText).onSuccess(it) }
    }

    override fun unRegisterConnectListener() {
        val client = monitorClient ?: return
        // monitorClient stays set afterwards, so watchConnection will not register again on this
        // controller.
        monitorListener?.let { client.unregister(it) }
    }

    companion object {
        /** The watch asked for the events: push them again, from the main thread. */
        @JvmStatic
        fun onMessageReceived(controller: HuaweiController, message: Message?) {
            CSThreadpoolExecutorHelper.getMainThreadInstance().execute(DeferredAction(0, controller))
        }

        /**
         * A plain push with no permission request, so it sends only when the permission is already
         * granted.
         */
        @JvmStatic fun onMessageDispatched(controller: HuaweiController) = controller.pushMessage()

        /** The watch reconnected (connection state 2): push again. */
        @JvmStatic
        fun onConnectionChanged(controller: HuaweiController, type: Int, item: MonitorItem?, data: MonitorData?) {
            // Any other state, or missing data, is ignored.
            if (data?.asInt() == 2) controller.pushMessage()
        }

        @JvmStatic fun onReceiverRegistered(controller: HuaweiController, result: Void?) {}

        @JvmStatic
        fun onRegisterReceiverFailure(controller: HuaweiController, e: Exception) =
            controller.showDebugToast("Huawei registerReceiver onFailure: ${e.message}")

        /** The permission was granted: push at once. */
        @JvmStatic
        fun onAuthSuccess(controller: HuaweiController, result: Void?) =
            controller.getBondedDevicesAndPushMessage(HiWear.getDeviceClient(controller.mContext))

        @JvmStatic
        fun onAuthFailure(controller: HuaweiController, e: Exception) =
            controller.showDebugToast("Huawei requestPermissions onFailure: ${e.message}")

        @JvmStatic
        fun onSendMessageSuccess(controller: HuaweiController, messageText: String, result: Void?) =
            controller.showDebugToast("Huawei sendMessage success: $messageText")

        @JvmStatic
        fun onHasAvailableDevicesFailure(controller: HuaweiController, e: Exception) {
            // A failed device query is recorded as having no watch, the same as a false result in
            // pushMessage.
            AppSettings.setHasHmDevices(controller.mContext, false)
            controller.showDebugToast("Huawei hasAvailableDevices onFailure: ${e.message}")
        }

        @JvmStatic
        fun onBondedDevicesFailure(controller: HuaweiController, e: Exception) =
            controller.showDebugToast("Huawei getBondedDevices onFailure: ${e.message}")

        /** "Cancel" on the permission dialog: nothing more is asked. */
        @JvmStatic fun ignoreDialogClick(dialog: DialogInterface?, which: Int) {}
    }
}
