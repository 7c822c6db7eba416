/*
 * Posts a reminder notification when an event alarm fires, and arms and cancels those alarms.
 * onReceive reloads the event from Realm by its "EventId" extra and builds a tap intent. It then
 * assembles a platform Notification.Builder with API-level branches and posts the result under the
 * event's day-of request code. If more than one day is left, it arms the next alarms through
 * scheduleAlarmsFromPrefs. On boot it hands off to AlarmScheduleHelper.runAlarmRefresh instead,
 * since alarms set with AlarmManager do not survive a reboot.
 */
package com.calvotro.daysmatter.cosmi.ui.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calvotro.clhaze.R;
import com.calvotro.daysmatter.cosmi.AlarmManagerApiHelper;
import com.calvotro.daysmatter.cosmi.AlarmScheduleHelper;
import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.DateUtils2;
import com.calvotro.daysmatter.cosmi.NotificationApi28Helper;
import com.calvotro.daysmatter.cosmi.NotificationApi29Helper;
import com.calvotro.daysmatter.cosmi.NotificationBuilderCompat;
import com.calvotro.daysmatter.cosmi.NotificationBuilderHelper;
import com.calvotro.daysmatter.cosmi.NotificationBuilderApi26;
import com.calvotro.daysmatter.cosmi.NotificationBuilders;
import com.calvotro.daysmatter.cosmi.NotificationCompatHelper;
import com.calvotro.daysmatter.cosmi.NotificationBuilderApi24;
import com.calvotro.daysmatter.cosmi.TextTruncator;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2;

import androidx.collection.ArraySet;
import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import io.realm.Realm;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Receives both the boot broadcast and the per-event broadcasts that scheduleAlarm registers,
 * which carry only the event id.
 */
@SuppressWarnings("deprecation")
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * The base request code; each reminder's tap intent takes its event's own alarm code.
     */
    public static final int defaultRequestCode = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String intentAction = intent.getAction();
        // Boot is handled before Realm is opened, because the boot intent carries no event id.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intentAction)) {
            AlarmScheduleHelper.runAlarmRefresh(context);
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        context.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context);
        String eventId = intent.getStringExtra("EventId");
        DateCardItem dateCardItem = DateEventHelper.toDateCardItem(RealmDateContentModel.getModelByIdNotManaged(realm, eventId));
        // A missing event posts nothing and schedules nothing, but the Realm is still closed on
        // this path too.
        if (dateCardItem == null) {
            realm.close();
            return;
        }
        realm.close();

        // A positive day count picks the countdown template and zero or less picks the "today"
        // one. At 122 MessageFormat puts the event title into that template: with getDays() of 3
        // the countdown text is used, with 0 the today text.
        String dateTitleRemainDays = dateCardItem.getDays() > 0
                ? context.getString(R.string.notification_day_countdown)
                : context.getString(R.string.notification_day_today);
        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        ArrayList<Person> persons = new ArrayList<>();
        ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
        // This Notification is only a holder of field values, which are copied into the builder
        // below. Flags set on it, such as auto-cancel at 141, reach the builder only through the
        // reads at 159–166.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        ArrayList<String> people = new ArrayList<>();
        notification.icon = 2131689505;
        CharSequence contentTitle = TextTruncator.truncate(context.getString(R.string.app_name));
        CharSequence contentText = TextTruncator.truncate(MessageFormat.format(dateTitleRemainDays, dateCardItem.getTitle()).trim());

        Intent intentDetail;
        // With the lock preference on, the tap opens the lock screen in mode 0, type 1 and carries
        // no event id. Otherwise it opens the detail screen with this event's id and IntentFrom 1.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PreferenceLockWidgetEnabled", false)) {
            intentDetail = new Intent(context, LockActivity2.class);
            intentDetail.putExtra("Mode", 0);
            intentDetail.putExtra("Type", 1);
        } else {
            intentDetail = new Intent(context, DetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("EventPosition", 0);
            bundle.putString("EventId", dateCardItem.getEventId());
            bundle.putInt("IntentFrom", 1);
            intentDetail.putExtras(bundle);
        }
        // Extras do not count toward PendingIntent identity, so each event's tap intent takes the
        // event's own alarm code as its request code, and tapping an older reminder opens its event.
        PendingIntent pendingIntentSchedule = PendingIntent.getActivity(context, dateCardItem.getRequestCodeToday(), intentDetail,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // This sets the flag that setAutoCancel reads at 161, so the notification is removed when
        // tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The notification id equals the event's day-of request code. A later reminder for the
        // same event therefore replaces the one still shown, while different events stack.
        int notifyIdToday = dateCardItem.getRequestCodeToday();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new ArrayList<>();
        Bundle extras = new Bundle();

        // Assemble the reminder notification on the platform builder, per API level
        int sdkInt = Build.VERSION.SDK_INT;
        Notification.Builder builder;
        // On API 26+ a builder must name a channel, so "CHANNEL_ID_ALARM" is passed here; older
        // builders take no channel.
        if (sdkInt >= 26) {
            builder = NotificationBuilderApi26.createBuilder(context, "CHANNEL_ID_ALARM");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(contentTitle).setContentText(contentText).setContentInfo(null)
                .setContentIntent(pendingIntentSchedule)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setNumber(0).setProgress(0, 0, false);
        // The large icon is cleared through the Bitmap overload below API 23 and through the
        // compat helper from 23 on.
        if (sdkInt < 23) {
            builder.setLargeIcon((Bitmap) null);
        } else {
            NotificationBuilders.setLargeIconCompat(builder, null);
        }
        builder.setSubText(null).setUsesChronometer(false).setPriority(0);
        // Each action gets a fresh platform action builder. Its extras and setters are turned on
        // step by step as the API level allows: generated replies from 24, semantic action from
        // 28, contextual from 29 and auth-required from 31.
        for (NotificationCompat.Action action : actions) {
            int actionSdkInt = Build.VERSION.SDK_INT;
            Notification.Action.Builder actionBuilder;
            if (actionSdkInt >= 23) {
                actionBuilder = NotificationBuilders.createActionBuilder(null, null, null);
            } else {
                actionBuilder = NotificationCompatHelper.newActionBuilder(0, null, null);
            }
            Bundle actionExtras = new Bundle();
            actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
            if (actionSdkInt >= 24) {
                NotificationBuilderApi24.withAllowGeneratedReplies(actionBuilder, false);
            }
            actionExtras.putInt("android.support.action.semanticAction", 0);
            if (actionSdkInt >= 28) {
                NotificationApi28Helper.setSemanticAction(actionBuilder, 0);
            }
            if (actionSdkInt >= 29) {
                NotificationApi29Helper.setContextual(actionBuilder, false);
            }
            if (actionSdkInt >= 31) {
                NotificationBuilderCompat.setAuthRequired(actionBuilder, false);
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", false);
            NotificationCompatHelper.addExtras(actionBuilder, actionExtras);
            NotificationCompatHelper.addAction(builder, NotificationCompatHelper.buildAction(actionBuilder));
        }
        int peopleSdkInt = Build.VERSION.SDK_INT;
        builder.setShowWhen(true);
        NotificationCompatHelper.setLocalOnly(builder, false);
        NotificationCompatHelper.setGroup(builder, null);
        NotificationCompatHelper.setSortKey(builder, null);
        NotificationCompatHelper.setGroupSummary(builder, false);
        NotificationBuilderHelper.setCategory(builder, "reminder");
        NotificationBuilderHelper.setColor(builder, 0);
        NotificationBuilderHelper.setVisibility(builder, 0);
        NotificationBuilderHelper.setPublicVersion(builder, null);
        NotificationBuilderHelper.setSound(builder, notification.sound, notification.audioAttributes);
        // Below API 28 the builder takes people only as strings, so each Person becomes its URI.
        // If it has no URI, it becomes "name:" plus its name, or "" when it has neither. For
        // example, a person with no URI and name N gives "name:N".
        if (peopleSdkInt < 28) {
            // Before API 28 persons are passed as URI strings, merged with the plain people list
            int personCount = persons.size();
            ArrayList<String> personUris = new ArrayList<>(personCount);
            for (Person person : persons) {
                String personUri = person.getUri();
                if (personUri == null) {
                    CharSequence personName = person.getName();
                    if (personName != null) {
                        personUri = "name:" + personName;
                    } else {
                        personUri = "";
                    }
                }
                personUris.add(personUri);
            }
            int personUriCount = personUris.size();
            int capacity = people.size() + personUriCount;
            // The ArraySet drops duplicate strings when person URIs and the plain people list are
            // merged. Person entries come first.
            ArraySet<String> mergedPeople = new ArraySet<>(capacity);
            mergedPeople.addAll(personUris);
            mergedPeople.addAll(people);
            people = new ArrayList<>(mergedPeople);
        }
        if (!people.isEmpty()) {
            Iterator<String> peopleIterator = people.iterator();
            while (peopleIterator.hasNext()) {
                NotificationBuilderHelper.addPerson(builder, peopleIterator.next());
            }
        }
        Bundle builderExtras;
        // Invisible actions are stored under "android.car.EXTENSIONS" as one bundle per action,
        // keyed "0", "1" and so on by index. Two copies are kept: builderExtras is applied on API
        // 24+ at 273, and extras is applied before build below API 24 at 302.
        if (invisibleActions.size() > 0) {
            builderExtras = new Bundle();
            // builderExtras was just created, so this lookup finds nothing and a new
            // car-extensions bundle is always made.
            Bundle carExtensions = builderExtras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle invisibleActionsBundle = new Bundle();
            for (int index = 0; index < invisibleActions.size(); index++) {
                String key = Integer.toString(index);
                Bundle actionBundle = new Bundle();
                actionBundle.putInt("icon", 0);
                actionBundle.putCharSequence("title", null);
                actionBundle.putParcelable("actionIntent", null);
                Bundle actionExtras = new Bundle();
                actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                actionBundle.putBundle("extras", actionExtras);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", false);
                actionBundle.putInt("semanticAction", 0);
                invisibleActionsBundle.putBundle(key, actionBundle);
            }
            carExtensions.putBundle("invisible_actions", invisibleActionsBundle);
            carExtensionsCopy.putBundle("invisible_actions", invisibleActionsBundle);
            builderExtras.putBundle("android.car.EXTENSIONS", carExtensions);
            extras.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        } else {
            // With no invisible actions, builderExtras stays null, so setExtras at 273 receives
            // null on API 24+.
            builderExtras = null;
        }
        int extrasSdkInt = Build.VERSION.SDK_INT;
        if (extrasSdkInt >= 24) {
            builder.setExtras(builderExtras);
            NotificationBuilderApi24.withRemoteInputHistory(builder, null);
        }
        if (extrasSdkInt >= 26) {
            NotificationBuilderApi26.withBadgeIconType(builder, 0);
            NotificationBuilderApi26.withSettingsText(builder, null);
            NotificationBuilderApi26.withShortcutId(builder, null);
            NotificationBuilderApi26.withTimeoutAfter(builder, 0L);
            NotificationBuilderApi26.withGroupAlertBehavior(builder, 0);
            // The channel id is a non-empty literal, so this branch runs on every API 26+ device.
            // Sound, defaults, lights and vibration are cleared on the builder, leaving them to
            // the channel's own settings.
            if (!TextUtils.isEmpty("CHANNEL_ID_ALARM")) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        // From API 28 persons go in as platform Person objects rather than the URI strings used at
        // 212.
        if (extrasSdkInt >= 28) {
            for (Person person : persons) {
                NotificationApi28Helper.addPerson(builder, person.toAndroidPerson());
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            NotificationApi29Helper.setAllowSystemGeneratedContextualActions(builder, true);
            NotificationApi29Helper.setBubbleMetadata(builder, null);
        }
        int buildSdkInt = Build.VERSION.SDK_INT;
        Notification builtNotification;
        // Every branch calls build. Only below API 24 is the extras bundle attached first, because
        // setExtras at 273 ran only on 24+.
        if (buildSdkInt >= 26) {
            builtNotification = builder.build();
        } else if (buildSdkInt >= 24) {
            builtNotification = builder.build();
        } else {
            builder.setExtras(extras);
            builtNotification = builder.build();
        }
        notificationManager.notify(notifyIdToday, builtNotification);

        // This finds the event's next repeat date and counts the days between it and now through
        // DateUtils2. The alarms are re-armed only when that count exceeds 1.
        long remainDays = DateUtils2.daysBetweenCalendars(DateEventHelper.computeRepeatDate(dateCardItem.getDueDate(), dateCardItem.getRepeatType(), dateCardItem.getRepeatInterval(), dateCardItem.isLunarCalendar()), Calendar.getInstance());
        if (remainDays > 1L) {
            scheduleAlarmsFromPrefs(dateCardItem, context);
        }
    }

    /**
     * This rebuilds the same broadcast PendingIntents that scheduleAlarm created. Intent matching
     * ignores extras, so component and request code alone pick out each alarm, and cancelling them
     * removes both the day-of and the day-before alarm for the event.
     */
    public static void cancelAlarms(Context context, String eventId, int requestCodeToday, int requestCodeYesterday) {
        Intent intentToday = new Intent(context, AlarmReceiver.class);
        intentToday.putExtra("EventId", eventId);
        PendingIntent pendingIntentToday = PendingIntent.getBroadcast(context, requestCodeToday, intentToday, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManagerToday = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManagerToday.cancel(pendingIntentToday);

        Intent intentYesterday = new Intent(context, AlarmReceiver.class);
        intentYesterday.putExtra("EventId", eventId);
        PendingIntent pendingIntentYesterday = PendingIntent.getBroadcast(context, requestCodeYesterday, intentYesterday, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManagerYesterday = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManagerYesterday.cancel(pendingIntentYesterday);
    }

    /**
     * @param context              The Context in which this receiver is running.
     * @param alarmType            "0": no alarm
     *                             "1": on the day
     *                             "2": the day before
     */
    public static void scheduleAlarm(Context context, DateCardItem dateCardItem, String alarmType, int hour, int minute) {
        if (context == null || dateCardItem == null) {
            return;
        }
        context.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context);
        // The alarm is based on the event's next repeat date, and its time of day is then replaced
        // with hour:minute:00.000.
        Calendar calendar = DateEventHelper.computeRepeatDate(dateCardItem.getDueDate(), dateCardItem.getRepeatType(), dateCardItem.getRepeatInterval(), dateCardItem.isLunarCalendar());
        String eventId = dateCardItem.getEventId();

        Calendar todayCalendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int requestCode = 0;
        switch (alarmType) {
            case "0":
                return;
            case "1":
                // A day-of alarm whose time is already past is skipped, so nothing fires late. For
                // example, a 09:00 alarm checked at 10:00 on the event day is dropped.
                int todayNotify = calendar.compareTo(todayCalendar);
                if (todayNotify < 0) {
                    return;
                }
                requestCode = dateCardItem.getRequestCodeToday();
                break;
            case "2":
                // Comparing the target with now plus one day is the same as asking whether the
                // day-before time is still ahead. With the event on the 10th at 09:00 and now the
                // 9th at 08:00, now+1 is the 10th at 08:00, which is not later, so the alarm is
                // armed for the 9th at 09:00.
                todayCalendar.add(Calendar.DATE, 1);
                int yesterdayNotify = calendar.compareTo(todayCalendar);
                if (yesterdayNotify < 0) {
                    return;
                }
                requestCode = dateCardItem.getRequestCodeYesterday();
                calendar.add(Calendar.DATE, -1);
                break;
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("EventId", eventId);
        // Only the event id travels in the intent. onReceive reloads everything else from Realm
        // when the alarm fires.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Any alarm already armed under this request code and component is dropped before the new
        // time is set, leaving one alarm per event and kind.
        alarmManager.cancel(pendingIntent);
        // On API 31+ without exact-alarm permission, an inexact alarm is used. Otherwise the alarm
        // is exact, and from API 23 it is also allowed to fire while the device is idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlarmManagerApiHelper.setAllowWhileIdleCompat(alarmManager, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlarmManagerApiHelper.setExactAllowWhileIdleCompat(alarmManager, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
    }

    /**
     * Both kinds of alarm are enabled by default, each at 09:00, and each enabled kind is armed
     * through scheduleAlarm. onReceive calls this method to roll an event's alarms forward after a
     * reminder.
     */
    public static void scheduleAlarmsFromPrefs(DateCardItem dateCardItem, Context context) {
        if (context == null || dateCardItem == null) {
            return;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean enableAlarmToday = pref.getBoolean("PreferenceAlarmToday", true);
        boolean enableAlarmYesterday = pref.getBoolean("PreferenceAlarmYesterday", true);
        int hourToday = pref.getInt("PreferenceAlarmTodayHour", 9);
        int hourYesterday = pref.getInt("PreferenceAlarmYesterdayHour", 9);
        int minuteToday = pref.getInt("PreferenceAlarmTodayMinute", 0);
        int minuteYesterday = pref.getInt("PreferenceAlarmYesterdayMinute", 0);

        if (!enableAlarmToday && !enableAlarmYesterday) {
            return;
        }

        if (enableAlarmToday) {
            scheduleAlarm(context, dateCardItem, "1", hourToday, minuteToday);
        }
        if (enableAlarmYesterday) {
            scheduleAlarm(context, dateCardItem, "2", hourYesterday, minuteYesterday);
        }
    }
}
