/*
 * Collects events and errors into the EventRecorder inside a StatInfo, turns it into a report
 * string, and either stores that report or stores and sends it. RecordStore keeps pending reports
 * as an ordered key-to-report map, saved as JSON pairs in encrypted preferences under one fixed
 * key. LogSender stores a report, then on a new thread sends it and up to four stored ones, and
 * each successful send deletes matching reports.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

public final class StatisticHelper {

	/**
	 * Builds the report now and stores it under key s1 without sending; a null context or StatInfo
	 * does nothing and failures are only logged.
	 */
	public static synchronized void recordEvent(final Context context, final StatInfo statInfo, String s, String s1) {
		if (context != null && statInfo != null) {
			try {
				RecordStore.addRecord(context, statInfo.statRecord.buildReport(s), s1);
				return;
			} catch (final Throwable throwable) {
				ErrorReporter.logStackTrace(throwable);
			}
		}
	}

	/**
	 * A null StatInfo is ignored here, as in each log method in this class.
	 */
	public static void logBizEvent(final StatInfo statInfo, final String s) {
		if (statInfo == null) {
			return;
		} else {
			statInfo.statRecord.addEvent("biz", s);
			return;
		}
	}

	public static void logEvent(final StatInfo statInfo, final String s, final String s1, final String s2) {
		if (statInfo == null) {
			return;
		} else {
			statInfo.statRecord.addEvent(s, (new StringBuilder()).append(s1).append("|").append(s2).toString());
			return;
		}
	}

	public static void logError(final StatInfo statInfo, final String s, final String s1, final Throwable throwable) {
		if (statInfo == null) {
			return;
		} else {
			statInfo.statRecord.addError(s, s1, EventRecorder.formatThrowable(throwable));
			return;
		}
	}

	/**
	 * Also needs s non-null, then stores the report and sends it on a background thread.
	 */
	public static synchronized void recordEventAsync(Context context, StatInfo statInfo, String s, String s1) {
		if (context != null && statInfo != null) {
			LogSender.sendRecord(context, statInfo.statRecord, s, s1);
			return;
		}
	}

	public static void logBizError(final StatInfo statInfo, final String s, final Throwable throwable,
								   final String s1) {
		if (statInfo == null) {
			return;
		} else {
			// Builds the error detail from s1, ": " and the formatted throwable via
			// TextJoiner.concat3.
			statInfo.statRecord.addError("biz", s, TextJoiner.concat3(s1, ": ", EventRecorder.formatThrowable(throwable)));
			return;
		}
	}

	public static void logEventTagged(final StatInfo statInfo, final String s, final String s1, final String s2) {
		if (statInfo == null) {
			return;
		} else {
			statInfo.statRecord.addError(s, s1, s2);
			return;
		}
	}

	public final static class Counter {

		/**
		 * Increments the counter stored under the key and returns the new value.
		 */
		public static synchronized long incrementCounter(Context context, String key) {
			// A missing, empty or unparseable value counts as 0, so the first call returns 1 and a
			// stored "41" gives 42.
			long curCount = 0L;
			try {
				final String countStr = EncryptedPrefs.decrypt(context, null, key, null);
				if (!TextUtils.isEmpty(countStr)) {
					curCount = Long.parseLong(countStr);
				}
			} catch (final Throwable throwable) {
			}
			curCount++;
			// If saving fails the new value is still returned but not kept, so the next call
			// returns it again.
			try {
				EncryptedPrefs.encrypt(context, null, key, Long.toString(curCount));
				return curCount;
			} catch (final Throwable throwable1) {
			}
			return curCount;
		}

	}

	public final static class EmptyHolderA {
	}

	public final static class EmptyHolderB {
	}

	public static final class LogSender {

		public static synchronized void sendRecord(Context context, EventRecorder kk, String s, String s1) {
			if (context != null && kk != null && s != null) {
				final String s2 = kk.buildReport(s);
				persistRecord(context, s2, s1);
			}
		}

		/**
		 * Stores the record, then on a background thread sends it and up to four stored records.
		 */
		public static synchronized void persistRecord(final Context context, final String value, String s) {
			if (context == null) {
				return;
			}
			// An empty report is not stored, but the thread still drains stored reports.
			if (!TextUtils.isEmpty(value)) {
				RecordStore.addRecord(context, value, s);
			}
			(new Thread(new Runnable() {

				@Override
				public final void run() {
					// Draining starts only if the new report was sent or was empty, so a failed
					// send keeps everything for a later call.
					if (TextUtils.isEmpty(value) || trySend(context, value)) {
						// Each of at most four rounds sends the first stored entry; a successful
						// send removes it, so the next round sees the next one, and an empty store
						// or a failed send ends the loop.
						for (int i = 0; i < 4; i++) {
							String s;
							synchronized (RecordStore.class) {
								s = null;
								if (context != null) {
									RecordStore.StatRecord statRecord = RecordStore.loadRecords(context);
									if (!statRecord.entries.isEmpty()) {
										try {
											s = (String) ((Map.Entry) statRecord.entries.entrySet().iterator().next()).getValue();
										} catch (Throwable throwable) {
											ErrorReporter.logStackTrace(throwable);
										}
									}
								}
							}
							if (TextUtils.isEmpty(s) || !trySend(context, s)) {
								return;
							}
						}
					}
				}

			})).start();
		}

		/**
		 * Sends under LogSender.class, one at a time; a non-null task result counts as success and
		 * deletes every stored entry equal to s, while null or an exception returns false and
		 * keeps them.
		 */
		public static boolean trySend(Context context, String s) {
			boolean flag = false;
			BaseSdkTask apHttpTask = null;
			synchronized (LogSender.class) {
				if (SdkConfig.getInstance().useAlternateTask) {
					apHttpTask = new AlternateSdkTask();
				} else {
					apHttpTask = new DefaultSdkTask();
				}
				try {
					if (apHttpTask.execute(context, null, s) != null) {
						RecordStore.removeRecords(context, s);
						return true;
					}
				} catch (final Throwable throwable) {
					ErrorReporter.logStackTrace(throwable);
					return flag;
				}
			}
			return flag;
		}

	}

	public static final class RecordStore {

		/**
		 * A missing value or a failed decrypt yields an empty record, never null.
		 */
		public static synchronized StatRecord loadRecords(Context context) {
			try {
				String s = EncryptedPrefs.decrypt(context, null, "alipay_cashier_statistic_record", null);
				if (TextUtils.isEmpty(s)) {
					return new StatRecord();
				} else {
					return new StatRecord(s);
				}
			} catch (Throwable throwable) {
				ErrorReporter.logStackTrace(throwable);
			}
			return new StatRecord();
		}

		public static synchronized void saveRecords(Context context, StatRecord statrecord) {
			try {
				EncryptedPrefs.encrypt(context, null, "alipay_cashier_statistic_record", statrecord.toJson());
				return;
			} catch (Throwable throwable) {
				ErrorReporter.logStackTrace(throwable);
			}
		}

		public static synchronized void removeRecords(Context context, String s) {
			if (context == null) {
				return;
			}
			if (TextUtils.isEmpty(s)) {
				return;
			}
			StatRecord statRecord = loadRecords(context);
			if (statRecord.entries.isEmpty()) {
				return;
			}
			try {
				// Matches by report text, so duplicates under different keys all go; keys are
				// gathered first because removing while iterating the entry set would throw.
				final ArrayList<String> keysToBeRemoved = new ArrayList<String>();
				Map.Entry entry;
				for (Iterator<Map.Entry<String, String>> iterator = statRecord.entries.entrySet().iterator();
					 iterator.hasNext();
						) {
					entry = iterator.next();
					if (s.equals(entry.getValue())) {
						keysToBeRemoved.add((String) entry.getKey());
					}
				}

				final Iterator<String> keysIterator = keysToBeRemoved.iterator();
				while (keysIterator.hasNext()) {
					statRecord.entries.remove(keysIterator.next());
				}

				saveRecords(context, statRecord);
				keysToBeRemoved.size();
			} catch (Throwable throwable) {
				// Any failure replaces the whole store with an empty record.
				ErrorReporter.logStackTrace(throwable);
				statRecord.entries.size();
				saveRecords(context, new StatRecord());
			}
		}

		public static synchronized void addRecord(Context context, String s, String s1) {
			if (context == null) {
				return;
			}
			if (TextUtils.isEmpty(s)) {
				return;
			}
			// Keyless reports get a random UUID so they never overwrite each other.
			if (TextUtils.isEmpty(s1)) {
				s1 = UUID.randomUUID().toString();
			}
			StatRecord statRecord = loadRecords(context);
			// With 21 entries stored the next add clears them and leaves 1, while 20 entries grow
			// to 21.
			if (statRecord.entries.size() > 20) {
				statRecord.entries.clear();
			}
			statRecord.entries.put(s1, s);
			saveRecords(context, statRecord);
		}

		public static final class StatRecord {

			public final LinkedHashMap<String, String> entries = new LinkedHashMap<>();

			/**
			 * Writes [key, report] pairs, so key "a" with report "x" gives [["a","x"]]; a failure
			 * gives an empty array.
			 */
			public final String toJson() {
				try {
					JSONArray jsonArray = new JSONArray();
					for (Map.Entry<String, String> next : this.entries.entrySet()) {
						JSONArray jsonArray2 = new JSONArray();
						jsonArray2.put(next.getKey()).put(next.getValue());
						jsonArray.put(jsonArray2);
					}
					return jsonArray.toString();
				} catch (Throwable th) {
					ErrorReporter.logStackTrace(th);
					return new JSONArray().toString();
				}
			}

			/**
			 * Entries parsed before a malformed element are kept and the rest are dropped; the
			 * error is only logged.
			 */
			public StatRecord(String str) {
				try {
					JSONArray jSONArray = new JSONArray(str);
					for (int i = 0; i < jSONArray.length(); i++) {
						JSONArray jSONArray2 = jSONArray.getJSONArray(i);
						this.entries.put(jSONArray2.getString(0), jSONArray2.getString(1));
					}
				} catch (Throwable th) {
					ErrorReporter.logStackTrace(th);
				}
			}

			public StatRecord()
			{
			}
		}
	}
}
