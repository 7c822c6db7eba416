package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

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
import com.j256.ormlite.table.TableUtils;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The legacy ORMLite DaysMatter.db upgraded to Realm (A4), as MainActivity runs it at launch. */
@RunWith(RobolectricTestRunner.class)
public class LegacyDatabaseTest {
    /** The names on the home list once the category is picked in the drawer. */
    private static List<String> drawerList(MainActivity main, String name) throws InterruptedException {
        CategoryTestStepsKt.pickInDrawer(main, name);
        List<String> names = new ArrayList<>();
        for (DateCardItem card : Screens.home(main).cards) names.add(card.getEventName());
        return names;
    }

    @Test
    public void oldEventsAndCategoriesComeIntoRealmAndTheOldFileGoes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DataBaseHelper old = new DataBaseHelper(app, "DaysMatter.db", null, 1);
        ConnectionSource source = old.getConnectionSource();
        TableUtils.createTable(source, DateCateModel.class);
        TableUtils.createTable(source, DateContentModel.class);
        TableUtils.createTable(source, BackgroundImageModel.class);
        old.getRuntimeExceptionDao(DateCateModel.class).create(new DateCateModel(7, "Family", new Date(), new Date()));
        old.getRuntimeExceptionDao(DateCateModel.class).create(new DateCateModel(8, "Sports", new Date(), new Date()));
        old.getRuntimeExceptionDao(DateContentModel.class).create(new DateContentModel(7, null, false, false, 0, "Old picnic", new Date()));
        old.getRuntimeExceptionDao(DateContentModel.class).create(new DateContentModel(8, null, false, false, 0, "Old match", new Date()));
        old.getRuntimeExceptionDao(DateContentModel.class).create(new DateContentModel(9, null, false, false, 0, "Old note", new Date()));
        old.getRuntimeExceptionDao(DateContentModel.class).create(new DateContentModel(3, null, false, false, 0, "Old birthday", new Date()));
        old.close();

        MainActivity main = Screens.launch(); // the launch upgrades the old database
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 40 && shown.size() < 4; i++) {
            Screens.settle(); // the events are saved again under new ids in the background
            Screens.settle();
            shown.clear();
            for (DateCardItem card : Screens.home(main).cards) {
                if (card.getEventName().startsWith("Old ")) shown.add(card.getEventName());
            }
        }
        // The old events are on the home list, of a built-in category, of custom ones and of a category that is gone.
        assertEquals(shown.toString(), 4, shown.size());
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmDateCateModel family = realm.where(RealmDateCateModel.class).equalTo("catName", "Family").findFirst();
            RealmDateContentModel picnic = realm.where(RealmDateContentModel.class).equalTo("name", "Old picnic").findFirst();
            RealmDateContentModel birthday = realm.where(RealmDateContentModel.class).equalTo("name", "Old birthday").findFirst();
            // The custom category gets a new id, and its event follows it.
            assertNotEquals("7", family.getCategoryId());
            assertEquals(family.getCategoryId(), picnic.getCategoryId());
            assertEquals(3, birthday.getBuildInCategoryId());
        }
        // Each old category picked in the drawer lists its own event only.
        assertEquals(Arrays.asList("Old picnic"), drawerList(main, "Family"));
        assertEquals(Arrays.asList("Old match"), drawerList(main, "Sports"));
        assertFalse(app.getDatabasePath("DaysMatter.db").exists());
    }
}
