/*
 * Keeps dated history entries in Realm, each with a display year, a numeric year_ce for sorting,
 * content text and the date key it belongs to. A JSON object mapping date keys to lists of entries
 * is parsed with Gson and written by writeJsonData; the JSON comes either as a string or from a
 * network fetch. writeJsonData clears all stored entries first, so each load fully replaces the
 * table. Afterwards, the entries whose key equals today's formatted date are posted on the event
 * bus as year/content maps. Query helpers return live results filtered by date or id.
 */
package com.calvotro.daysmatter.cosmi.models;

import io.realm.annotations.PrimaryKey;
import android.content.Context;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.clover_common.URLHelper;
import com.calvotro.daysmatter.cosmi.AdManager;
import com.calvotro.daysmatter.cosmi.AnalyticsLogger;
import io.realm.RealmObject;
import com.calvotro.daysmatter.cosmi.DateUtils2;
import com.calvotro.daysmatter.cosmi.DayEvent2;
import com.calvotro.daysmatter.cosmi.ErrorReportingCallback;
import com.calvotro.daysmatter.cosmi.EventBusHelper;
import com.calvotro.daysmatter.cosmi.PopupPrefs;
import io.realm.RealmResults;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmHistoryModel  extends RealmObject implements DayEvent2 {

    /**
     * FIELD_YEAR and FIELD_CONTENT are the keys of the maps that postMessage builds.
     */
    public static final String FIELD_WEIBO = "weibo";
    public static final String FIELD_YEAR = "year";
    public static final String FIELD_CONTENT = "content";

    @PrimaryKey
    private String id;
    public String getId() {
        return realmGet$id();
    }
    public RealmHistoryModel setId(String id) {
        realmSet$id(id);
        return this;
    }

    // 用于显示
    private String year;
    public String getYear() {
        return realmGet$year();
    }
    public RealmHistoryModel setYear(String year) {
        realmSet$year(year);
        return this;
    }

    // 用于排序
    private int year_ce; // 用于排序
    public int getYearCe() {
        return realmGet$year_ce();
    }
    public RealmHistoryModel setYearCe(int year_ce) {
        realmSet$year_ce(year_ce);
        return this;
    }

    private String content;
    public String getContent() {
        return realmGet$content();
    }
    public RealmHistoryModel setContent(String content) {
        realmSet$content(content);
        return this;
    }

    private String date;
    public String getDate() {
        return realmGet$date();
    }
    public RealmHistoryModel setDate(String date) {
        realmSet$date(date);
        return this;
    }

    /**
     * year_ce starts at Integer.MAX_VALUE, so an entry whose year_ce is never set sorts after
     * every real year in an ascending sort. Gson uses this no-arg constructor when parsing, so a
     * JSON entry without year_ce keeps that value.
     */
    public RealmHistoryModel()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$year_ce(Integer.MAX_VALUE);
    }

    /**
     * Static, so it is shared by every caller. writeJsonData sets it to true once a load has been
     * written, and nothing here sets it back.
     */
    private static boolean mIsLoadEnd = false;

    /**
     * Runs synchronously on the caller's thread and opens its own write transaction, so realm must
     * not already be in one.
     */
    public static void  loadJsonData(final Context context, Realm realm, final String jsonStr)
    {
        dealWithJsonData(context, realm, jsonStr);
    }

    private static void dealWithJsonData(final Context context, Realm realm, final String jsonStr) {
        Map<String, List<RealmHistoryModel>> dataMap;

        // 读取内置的
        Gson gson = new Gson();

        // A malformed payload is logged together with its text, and nothing is written, so the
        // previously stored entries survive.
        try {
            dataMap = gson.fromJson(jsonStr, new TypeToken<HashMap<String, List<RealmHistoryModel>>>() {}.getType());
        } catch (Exception ex) {
            AnalyticsLogger.logJsonCrash(ex, jsonStr);
            return;
        }

        // Gson returns null for null or empty input, for example when the network body could not
        // be read. In that case the stored data stays as it is.
        if (dataMap == null) return;

        final Map<String, List<RealmHistoryModel>> loadedMap = dataMap;
        realm.executeTransaction(transactionRealm -> writeJsonData(loadedMap, context, transactionRealm));
    }

    /**
     * A failed request is ignored and leaves the stored data unchanged. On a response, reading the
     * body and writing to Realm move to a pooled thread, which opens and closes its own default
     * Realm because Realm instances are confined to their thread.
     */
    public static void getHistoryModelFromNet(final Context context)
    {
        AdManager net = AdManager.getNetController(context);


        ErrorReportingCallback<ResponseBody> callback = new ErrorReportingCallback<ResponseBody>() {

            @Override
            public void doOnFailure(Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBodyHolder) {
                CSThreadpoolExecutorHelper.getInstance().execute(() -> {
                    String jsonStr = null;
                    try {
                        ResponseBody responseBody = responseBodyHolder.body();
                        if (responseBody != null) {
                            jsonStr = responseBody.string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try (Realm realm = Realm.getDefaultInstance()) {
                        loadJsonData(context, realm, jsonStr);
                    } catch (Exception ex) {
                        AnalyticsLogger.logJsonCrash(ex, jsonStr);
                    }
                });

            }
        };

        net.initApi();
        // The server URL is read from PopupPrefs under HISTORY_URL_KEY, falling back to the
        // built-in address, and URLHelper adds the extra parameters before the request is queued.
        net.getApi().getRequest(URLHelper.addUrlParams(net.getContext(), PopupPrefs.serverUrl(net.getContext(), PopupPrefs.HISTORY_URL_KEY, "https://cdn.history.example/api/on_this_day"), "standard", 340), new HashMap<>())
                .enqueue(callback);
    }

    /**
     * Both queries return live managed results, valid only while realm is open on this thread.
     */
    public static  List<RealmHistoryModel> getModelsByDate(Realm realm, String date) {
        RealmQuery<RealmHistoryModel> query = realm.where(RealmHistoryModel.class);
        query.equalTo("date", date);

        return query.findAll();
    }
    public static List<RealmHistoryModel> getModelsById(Realm realm, String id) {
        RealmQuery<RealmHistoryModel> query = realm.where(RealmHistoryModel.class);
        query.equalTo("id", id);

        return query.findAll();
    }

    /**
     * Must run inside a write transaction. Example: key K with three entries stores ids K0, K1 and
     * K2, each with date K. An id produced twice in one load overwrites the earlier row.
     */
    private static void writeJsonData(Map<String, List<RealmHistoryModel>> dataMap, Context context, Realm realm) {
        RealmResults<RealmHistoryModel> results = realm.where(RealmHistoryModel.class).findAll();
        if(results.size() > 0) results.deleteAllFromRealm();

        List<RealmHistoryModel> todayData = null;
        for(Map.Entry<String, List<RealmHistoryModel>> entry : dataMap.entrySet())
        {
            int i = 0;
            String findKey = entry.getKey();
            for (RealmHistoryModel model : dataMap.get(findKey)) {
                model.setId(findKey + i);
                model.setDate(entry.getKey());
                realm.copyToRealmOrUpdate(model);
                i++;
            }

            // Today's key is recomputed for each entry, and when it equals the key, that key's
            // parsed list is kept. These are the unmanaged objects Gson created, so postMessage
            // can still read them after the transaction.
            String currDate = DateUtils2.formatDate(context, Calendar.getInstance(),
                    13, false);
            if (currDate != null && currDate.equals(findKey)) {
                todayData = dataMap.get(entry.getKey());
            }
        }

        mIsLoadEnd = true;

        postMessage(todayData);
    }

    /**
     * Nothing is posted for null. An empty list still posts a message holding no maps.
     */
    public static void postMessage(List<RealmHistoryModel> todayData) {
        if (todayData != null) {
            List<Map<String, ?>> data = new ArrayList<Map<String, ?>>();
            for(int i=0; i<todayData.size(); i++){
                Map<String, String> m = new HashMap<String, String>();
                m.put(FIELD_YEAR, todayData.get(i).getYear());
                m.put(FIELD_CONTENT, todayData.get(i).getContent());
                data.add(m);
            }

            EventBusHelper.getInstance().post(new EventBusMessageHistory(data));
        }
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$date() {
        return this.date;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$year() {
        return this.year;
    }

    @Override
    public int realmGet$year_ce() {
        return this.year_ce;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$year(String year) {
        this.year = year;
    }

    @Override
    public void realmSet$year_ce(int year_ce) {
        this.year_ce = year_ce;
    }
}
