/*
 * Sends notifications to a connected wearable and passes the device's replies back to each
 * notification's action. notify checks the connection, service version, device and notification
 * content, then gives the notification a numeric string id. It stores the notification under that
 * id and sends the id plus the notification's JSON to the device, with the shared deviceCallback.
 * Each reply is parsed as a JSON map and its id finds the stored notification. A reply with an
 * errCode goes to handleNotifyError, any other to handleNotifyFeedback. The map and the counter
 * are shared between the sending path and the callback.
 */
package com.hihonor.mcs.fitness.wear.notify;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.PackageInfoProvider;
import com.hihonor.mcs.fitness.wear.BaseClient;
import com.hihonor.mcs.fitness.wear.api.device.Device;
import com.hihonor.mcs.fitness.wear.api.notify.Notification;
import com.hihonor.mcs.fitness.wear.api.notify.NotificationTemplate;
import com.hihonor.mcs.fitness.wear.api.notify.NotifyClient;
import com.hihonor.mcs.fitness.wear.service.DeviceCallback;
import com.hihonor.mcs.fitness.wear.service.WearKitException;
import com.hihonor.mcs.fitness.wear.task.Task;
import com.hihonor.mcs.fitness.wear.task.Tasks;
import com.hihonor.mcs.fitness.wear.utils.JsonUtil;
import com.hihonor.mcs.fitness.wear.utils.LogUtil;
import com.hihonor.mcs.fitness.wear.utils.StringUtil;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class NotifyClientImpl extends BaseClient implements NotifyClient {

    public static volatile NotifyClientImpl instance;

    private static final String TAG = "NotifyClientImpl";

    /**
     * Pending notifications keyed by the id string sent to the device; the callback reads entries
     * and the handlers remove them when the exchange ends.
     */
    public Map<String, Notification> notifications = new ConcurrentHashMap();

    /**
     * Next id to hand out; it starts at 1, and each send advances it modulo 999.
     */
    public int idCounter = 1;

    /**
     * One callback instance serves every send, so replies are matched to notifications only
     * through the "id" field of the reply JSON.
     */
    public DeviceCallback deviceCallback = new DeviceCallback() {
        @Override
        public void onResult(int i, final String str) {
            // The reply is read as a generic map. Each malformed case below is logged and dropped,
            // and the action is not called.
            Map map = (Map) JsonUtil.fromJson(str, Map.class);
            if (!map.containsKey("id")) {
                LogUtil.error(NotifyClientImpl.getTag(), "notify callback error, do not get notification id");
                return;
            }
            Object obj = map.get("id");
            if (!(obj instanceof String)) {
                LogUtil.error(NotifyClientImpl.getTag(), "notify callback error, notification_id is error");
                return;
            }
            String str2 = (String) obj;
            if (NotifyClientImpl.this.notifications == null || !NotifyClientImpl.this.notifications.containsKey(str2)) {
                LogUtil.error(NotifyClientImpl.getTag(), "notify callback error, mNotificationCallbackMap is error");
                return;
            }
            Notification notification = NotifyClientImpl.this.notifications.get(str2);
            // A reply carrying "errCode" is treated as an error even if it also has "feedback".
            if (notification == null || notification.getAction() == null) {
                LogUtil.error(NotifyClientImpl.getTag(), "notify callback error, notification is error");
            } else if (map.containsKey("errCode")) {
                NotifyClientImpl.handleNotifyError(NotifyClientImpl.this, str2, notification, map);
            } else {
                NotifyClientImpl.handleNotifyFeedback(NotifyClientImpl.this, str2, notification, map);
            }
        }
    };

    public NotifyClientImpl(Context context) {
        super(context);
    }

    @Override
    public Task<Void> notify(final Device device, final Notification notification) {
        // Every check runs inside the task body, so a failed check throws there, before any id is
        // taken, anything is stored or any message is sent.
        return Tasks.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                NotifyClientImpl.this.checkConnection();
                if (!NotifyClientImpl.this.versionManager.isSupported("notify_base")) {
                    LogUtil.error(NotifyClientImpl.getTag(), "notify failed as health version is low");
                    throw new WearKitException(15);
                }
                if (device == null) {
                    LogUtil.error(NotifyClientImpl.getTag(), "device is null");
                    throw new WearKitException(5);
                }
                NotifyClientImpl.checkDevice(NotifyClientImpl.this, device);
                NotifyClientImpl.checkNotification(NotifyClientImpl.this, notification);
                HashMap hashMap = new HashMap();
                // Worked example: with the counter at 998 this sends id "998" and the counter
                // becomes 999 % 999 = 0, so the next ids are "0", then "1".
                String valueOf = String.valueOf(NotifyClientImpl.this.idCounter);
                NotifyClientImpl.this.idCounter = (NotifyClientImpl.this.idCounter + 1) % 999;
                hashMap.put("id", valueOf);
                hashMap.put("notification", JsonUtil.toJson(notification));
                // The notification is stored before sendMessage so that a reply arriving on
                // deviceCallback can already find it by id.
                NotifyClientImpl.this.notifications.put(valueOf, notification);
                NotifyClientImpl.this.serviceHelper.sendMessage(device.getUuid(), NotifyClientImpl.this.serviceHelper.buildCommandId(1006, 1), JsonUtil.toJson(hashMap), NotifyClientImpl.this.deviceCallback);
                return null;
            }
        });
    }

    /**
     * The first argument is unused here. Only a connected device whose notify capability value is
     * exactly 0 passes.
     */
    public static void checkDevice(NotifyClientImpl notifyClientImpl, Device device) {
        if (!device.isConnected()) {
            throw PackageInfoProvider.createWearKitException(17, TAG, "notify failed as device is not connected");
        } else if (device.getNotifyCapability() != 0) {
            throw PackageInfoProvider.createWearKitException(14, TAG, "notify failed as device does not supporet notifyCapability");
        }
    }

    /**
     * Limits checked in order: package name and title 1 to 28 characters, text 1 to 400. The
     * template id must map to a known NotificationTemplate.
     */
    public static void checkNotification(NotifyClientImpl notifyClientImpl, Notification notification) {
        if (notification == null) {
            throw PackageInfoProvider.createWearKitException(5, TAG, "notify failed as notification is null");
        } else if (notification.getAction() == null) {
            throw PackageInfoProvider.createWearKitException(5, TAG, "notify failed as action is null");
        } else {
            String packageName = notification.getPackageName();
            if (StringUtil.isEmpty(packageName) || packageName.length() > 28) {
                throw PackageInfoProvider.createWearKitException(5, TAG, "notify failed as pkgName is error");
            }
            String title = notification.getTitle();
            if (StringUtil.isEmpty(title) || title.length() > 28) {
                throw PackageInfoProvider.createWearKitException(5, TAG, "notify failed as title is error");
            }
            String text = notification.getText();
            if (StringUtil.isEmpty(text) || text.length() > 400) {
                throw PackageInfoProvider.createWearKitException(5, TAG, "notify failed as text is error");
            }
            NotificationTemplate templateForTemplateId = NotificationTemplate.getTemplateForTemplateId(notification.getTemplateId());
            HashMap<Integer, String> buttonContents = notification.getButtonContents();
            if (templateForTemplateId == null) {
                throw PackageInfoProvider.createWearKitException(5, TAG, "notify failed as notificationTemplate is error");
            }
            int ordinal = templateForTemplateId.ordinal();
            // Each template needs its own button and those of all smaller templates.
            if (ordinal != 0) {
                // Worked example: ordinal 2 skips the check for key 53 and falls through to check
                // key 52 and then key 51; ordinal 0 checks no buttons.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw PackageInfoProvider.createWearKitException(5, TAG, "notify failed as notificationTemplate type is error");
                        }
                        notifyClientImpl.checkButtonContent(buttonContents, 53);
                    }
                    notifyClientImpl.checkButtonContent(buttonContents, 52);
                }
                notifyClientImpl.checkButtonContent(buttonContents, 51);
            }
        }
    }

    /**
     * A button label must be present under key i, non-empty and at most 12 characters. Any failure
     * throws with code 5, the same code as the other content checks.
     */
    public final void checkButtonContent(HashMap<Integer, String> hashMap, int i) {
        if (hashMap == null) {
            throw PackageInfoProvider.createWearKitException(5, TAG, "notify failed as buttonContents is null");
        } else if (!hashMap.containsKey(i)) {
            throw PackageInfoProvider.createWearKitException(5, TAG, "notify failed as buttonContents do not contains key");
        } else {
            String str = hashMap.get(i);
            if (StringUtil.isEmpty(str) || str.length() > 12) {
                throw PackageInfoProvider.createWearKitException(5, TAG, "notify failed as buttonContent is error");
            }
        }
    }

    /**
     * errCode must be an Integer and errMessage a String. If either is missing or mistyped, the
     * reply is only logged and the notification stays in the map.
     */
    public static void handleNotifyError(NotifyClientImpl notifyClientImpl, String str, Notification notification, Map map) {
        Object obj = map.get("errCode");
        if (!(obj instanceof Integer)) {
            LogUtil.error(TAG, "handleNotifyError, errorCode is error");
            return;
        }
        int intValue = ((Integer) obj).intValue();
        if (!map.containsKey("errMessage")) {
            LogUtil.error(TAG, "handleNotifyError error, errorMeassger is null");
            return;
        }
        Object obj2 = map.get("errMessage");
        if (!(obj2 instanceof String)) {
            LogUtil.error(TAG, "handleNotifyError, errorMeassger is error");
            return;
        }
        // The entry is removed only after onError returns. An exception thrown by the action would
        // therefore leave the entry in place.
        notification.getAction().onError(notification, intValue, (String) obj2);
        notifyClientImpl.notifications.remove(str);
    }

    /**
     * feedback must be present and an Integer; otherwise the reply is logged and ignored.
     */
    public static void handleNotifyFeedback(NotifyClientImpl notifyClientImpl, String str, Notification notification, Map map) {
        if (!map.containsKey("feedback")) {
            LogUtil.error(TAG, "notify callback error, do not get notification feedback");
            return;
        }
        Object obj = map.get("feedback");
        if (!(obj instanceof Integer)) {
            LogUtil.error(TAG, "notify callback error, feedback is error");
            return;
        }
        int intValue = ((Integer) obj).intValue();
        notification.getAction().onResult(notification, intValue);
        // Feedback 0 keeps the entry, so later replies with the same id still reach the action.
        // Any other value ends the exchange and removes it.
        if (intValue != 0) {
            notifyClientImpl.notifications.remove(str);
        }
    }

    /**
     * Static access to TAG for the anonymous callback and the task body.
     */
    public static String getTag() {
        return TAG;
    }

}
