package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.dao.DataBaseHelper;
import com.calvotro.daysmatter.cosmi.models.BackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.DateCateModel;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.DateContentModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.j256.ormlite.support.ConnectionSource;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.j256.ormlite.table.TableUtils;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The legacy ORMLite DaysMatter.db upgraded to Realm (A4), as MainActivity runs it at launch. */
@RunWith(RobolectricTestRunner.class)
public class LegacyDatabaseTest {
    @Test
    public void oldEventsAndCategoriesComeIntoRealmAndTheOldFileGoes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DataBaseHelper old = new DataBaseHelper(app, "DaysMatter.db", null, 1);
        ConnectionSource source = old.getConnectionSource();
        TableUtils.createTable(source, DateCateModel.class);
        TableUtils.createTable(source, DateContentModel.class);
        TableUtils.createTable(source, BackgroundImageModel.class);
        old.getRuntimeExceptionDao(DateCateModel.class).create(new DateCateModel(7, "Travel", new Date(), new Date()));
        old.getRuntimeExceptionDao(DateContentModel.class).create(new DateContentModel(7, null, false, false, 0, "Old trip", new Date()));
        old.getRuntimeExceptionDao(DateContentModel.class).create(new DateContentModel(3, null, false, false, 0, "Old birthday", new Date()));
        old.close();

        MainActivity main = Screens.launch(); // the launch upgrades the old database
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 40 && shown.size() < 2; i++) {
            Screens.settle(); // the events are saved again under new ids in the background
            Screens.settle();
            shown.clear();
            for (DateCardItem card : Screens.home(main).cards) {
                if (card.getEventName().startsWith("Old ")) shown.add(card.getEventName());
            }
        }
        // Both old events are on the home list, the one of a built-in category and the one of a custom one.
        assertTrue(shown.toString(), shown.contains("Old trip") && shown.contains("Old birthday"));
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmDateCateModel travel = realm.where(RealmDateCateModel.class).equalTo("catName", "Travel").findFirst();
            RealmDateContentModel trip = realm.where(RealmDateContentModel.class).equalTo("name", "Old trip").findFirst();
            RealmDateContentModel birthday = realm.where(RealmDateContentModel.class).equalTo("name", "Old birthday").findFirst();
            // The custom category gets a new id, and its event follows it.
            assertNotEquals("7", travel.getCategoryId());
            assertEquals(travel.getCategoryId(), trip.getCategoryId());
            assertEquals(3, birthday.getBuildInCategoryId());
        }
        assertFalse(app.getDatabasePath("DaysMatter.db").exists());
    }
}
