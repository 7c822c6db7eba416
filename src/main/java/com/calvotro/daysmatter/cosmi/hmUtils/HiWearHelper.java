/*
 * Pushes the user's date events to paired wearables through a process-wide singleton that owns two
 * platform controllers. getInstance builds the helper once from the application context; the
 * private constructor chooses the release peer fingerprint and registers both controllers with the
 * peer package name. Each pushMessage overload funnels into the private three-argument form, which
 * forwards the same flags to each controller in list order. WearData and WearEventItem shape the
 * payload: at most twelve cards, titles cut to twelve characters, dates as yyyy-MM-dd text and
 * one-letter Gson keys.
 */
package com.calvotro.daysmatter.cosmi.hmUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.format.DateFormat;

import com.calvotro.daysmatter.cosmi.AppSettings;
import com.calvotro.daysmatter.cosmi.CompressionUtil;
import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.hmUtils.controller.HMController;
import com.calvotro.daysmatter.cosmi.hmUtils.controller.HonorController;
import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HiWearHelper {
    private static final String TAG = "HiWearHelper";

    /**
     * The instance keeps only the application context (see the constructor), not the Context
     * passed by the caller.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile HiWearHelper INSTANCE;

    Context mContext;
    String peerPkgName = "com.calvotro.daysmatter.cosmi.hmw";
    /**
     * Debug and release peer identities are both built from the peer package name plus a fixed
     * string; the constructor uses only the release one.
     */
    String peerFingerPrintDebug = CompressionUtil.appendBoth(new StringBuilder(), peerPkgName,
            "_BIi9NIJfvZ1KifZruDbopg2wSH1RbHZXeedC6z71lK6xavv8KNPjJowde2KKYW3/1IVLqj77Xa0DKvhEqcCxvIY=");
    String peerFingerPrintRelease = CompressionUtil.appendBoth(new StringBuilder(), peerPkgName,
            "_BFH5zs11Aw4AQzVJ0nF1aZ0TPpObN4agF8doTSfq+m28BDONCcU5wXJGQiO7SLfLuTQAswQnOPtmo13KWepb2Y8=");
    String peerFingerPrint;

    private final List<HMController> mHMControllerList = new ArrayList<>();

    /**
     * get singleton instance
     *
     * @param context Context
     * @return HiWearHelper
     */
    public static HiWearHelper getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once built, the inner one stops
        // two threads racing past the first check from creating two instances. Only the first
        // caller's context is used; later contexts are ignored.
        if (INSTANCE == null) {
            synchronized (HiWearHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HiWearHelper(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Loads preferences on demand, returns early when no wearable is recorded, then pushes with
     * both requestFile and willOpenPage set, passing an activity the controllers can open a page
     * over.
     */
    public static void tryShowHMRequestPage(Context context) {
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(context);
        }
        if (!AppSettings.hasHmDevices) {
            return;
        }

        Activity activity = HMRequestDialogHelper.resolveValidActivity(context);
        HiWearHelper.getInstance(context).pushMessage(true, true, activity);
    }

    private HiWearHelper(Context context) {
        // The casts to Application below depend on this being the application context.
        mContext = context.getApplicationContext();
        peerFingerPrint = peerFingerPrintRelease;

        HonorController honorController = new HonorController((Application) mContext, peerPkgName, peerFingerPrint);
        HuaweiController huaweiController = new HuaweiController((Application) mContext, peerPkgName, peerFingerPrint);

        mHMControllerList.add(honorController);
        mHMControllerList.add(huaweiController);
    }

    /**
     * Same as pushMessage(false): pushes data without requesting a file.
     */
    public void pushMessage() {
        pushMessage(false);
    }

    public void unRegisterConnectListener() {
        for (HMController it : mHMControllerList) {
            it.unRegisterConnectListener();
        }
    }

    public void pushMessage(Boolean requestFile) {
        pushMessage(requestFile, false, null);
    }

    /**
     * Every controller receives identical arguments; list order fixes the call order, so the first
     * controller is called first.
     */
    private void pushMessage(Boolean requestFile, Boolean willOpenPage, Activity userClickActivity) {
        for (HMController it : mHMControllerList) {
            it.pushMessage(requestFile, willOpenPage, userClickActivity);
        }
    }

    public static class WearData implements Serializable {
        /**
         * Serves both as the maximum card count and as the maximum title length.
         */
        private static final int ITEM_LIMIT = 12;

        @SerializedName("a")
        public List<WearEventItem> dataList;

        /**
         * Example: with 15 cards only the first 12 are sent, and the title "Anniversary of moving"
         * becomes "Anniversary " (12 characters). A null list yields an empty dataList.
         */
        public WearData(List<DateCardItem> cardItems) {
            dataList = new ArrayList<>();
            if (cardItems != null) {
                for (int i = 0; i < cardItems.size(); i++) {
                    if (i >= ITEM_LIMIT) {
                        break;
                    }

                    DateCardItem cardItem = cardItems.get(i);

                    // A missing end date becomes 0, which WearEventItem reads as having no end
                    // date.
                    long endDate = cardItem.getEndDate() != null ? cardItem.getEndDate().getTime() : 0;

                    String title;
                    if (cardItem.getTitle() != null) {
                        int length = cardItem.getTitle().length();
                        if (length > ITEM_LIMIT) length = ITEM_LIMIT;
                        title = cardItem.getTitle().substring(0, length);
                    } else {
                        title = "";
                    }

                    Date dueDate = cardItem.getDueDate();
                    int repeatType = cardItem.getRepeatType();

                    // repeating events: compute the next occurrence date
                    if (repeatType != 0) {
                        // The computed next occurrence replaces the stored due date; non-repeating
                        // cards (type 0) keep their stored date.
                        Calendar calendar = DateEventHelper.computeRepeatDate(cardItem.getDueDate(), cardItem.getRepeatType(), cardItem.getRepeatInterval(), cardItem.isLunarCalendar());
                        dueDate = calendar.getTime();
                    }

                    // dueDate must be non-null here, since getTime() is called on it.
                    WearEventItem wearItem = new WearEventItem(
                            title,
                            dueDate.getTime(),
                            endDate,
                            cardItem.getRepeatType(),
                            cardItem.getRepeatInterval(),
                            cardItem.isLunarCalendar());

                    dataList.add(wearItem);
                }
            }
        }
    }

    /**
     * Gson writes these fields under the one-letter keys given, not under the Java names.
     */
    public static class WearEventItem implements Serializable {
        @SerializedName("c")
        public String title;
        @SerializedName("a")
        public String dueDate; //yyyy-MM-dd
        @SerializedName("b")
        public String endDate; //yyyy-MM-dd

        // Repetitive
        @SerializedName("d")
        public int repeatType;
        @SerializedName("e")
        public int repeatInterval;

        /**
         * Stays 0 unless the constructor sets it to 1 for a repeating lunar event with no end
         * date.
         */
        @SerializedName("f")
        public int hideIfExpired;

        public WearEventItem(String title, long dueDate, long endDate, int repeatType, int repeatInterval, boolean lunarCalendar) {
            this.title = title;

            // DateFormat.format renders the millisecond value as a calendar date in the device's
            // default time zone.
            this.dueDate = android.text.format.DateFormat.format("yyyy-MM-dd", dueDate).toString();
            if (endDate != 0) {
                this.endDate = android.text.format.DateFormat.format("yyyy-MM-dd", endDate).toString();
            } else {
                this.endDate = null;

                // mark repeating lunar events without an end date as hidden once expired
                if (lunarCalendar && repeatType != 0) {
                    this.hideIfExpired = 1;
                }
            }

            this.repeatType = repeatType;
            this.repeatInterval = repeatInterval;
        }
    }
}
