package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.models.RealmHistoryModel;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ConfigRoutes;

/** Crash reports (L2): an "on this day" answer that can't be read is reported, through the Sentry the app starts, to the crash-report host its setting names (stubs/server). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerSetup.class)
public class CrashReportTest {
    @Test
    public void unreadableHistoryAnswerIsReported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmHistoryModel.loadJsonData(context, realm, "{\"2026-01-01\": [unreadable");
        }
        io.sentry.Sentry.flush(5000);
        ServerSetup.await(() -> !ConfigRoutes.crashReports.isEmpty());
        assertTrue(ConfigRoutes.crashReports.toString(), ConfigRoutes.crashReports.stream().anyMatch(report -> report.contains("dealWithHistoryJsonData")));
    }
}
