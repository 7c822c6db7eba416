/*
 * Brings a stored Realm database's schema up from the version it was saved with by adding the
 * fields and model classes that later code expects. Realm calls migrate with the stored version.
 * Each step block tests oldVersion for one exact value, makes its changes, then increments
 * oldVersion so the next block runs as well, which makes the blocks a chain that must stay in
 * ascending order. Every step runs its changes inside a try block that discards exceptions, and
 * null checks pass over any class that is missing from the schema.
 */
package com.calvotro.daysmatter.cosmi.models;

import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class CustomRealmMigration implements RealmMigration {

    /**
     * These strings must match the model class names stored in the schema; if one differs,
     * schema.get returns null and every step that touches that class skips it without any error.
     */
    private final static String RealmDateContentModel = "RealmDateContentModel";
    private final static String RealmBackgroundImageModel = "RealmBackgroundImageModel";
    private final static String RealmDateCateModel = "RealmDateCateModel";
    private final static String RealmHistoryModel = "RealmHistoryModel";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // A database at version 0 runs every block below in turn, while one at version 5 skips the
        // first five blocks and runs only the steps for 5, 6 and 7, because each check tests a
        // single value after the earlier increments.
        if (oldVersion == 0) {
            //两个字段一块添加
            RealmObjectSchema dateContentSchema = schema.get(RealmDateContentModel);
            RealmObjectSchema dateCateSchema = schema.get(RealmDateCateModel);
            RealmObjectSchema backgroundImageSchema = schema.get(RealmBackgroundImageModel);
            // Once any call inside this try throws, the remaining additions in the same block are
            // skipped, yet oldVersion is still incremented afterwards, so the step is not retried.
            try {
                if (dateContentSchema != null) {
                    // Primitive fields such as this boolean cannot hold null, so existing rows
                    // receive the type's default value, false for booleans and 0 for numbers.
                    dateContentSchema.addField("unStar", boolean.class);
                    dateContentSchema.addField("timezoneName", String.class);
                    // alertList holds plain strings rather than links to another model class.
                    dateContentSchema.addRealmListField("alertList", String.class);
                }
                if (dateCateSchema != null) {
                    dateCateSchema.addField("defaultCover", String.class);
                    dateCateSchema.addField("icon", String.class);
                }
                if (backgroundImageSchema != null) {
                    backgroundImageSchema.addField("type", int.class);
                }

            } catch (Exception ignored) {
            }
            oldVersion++;
        }
        if (oldVersion == 1) {
            RealmObjectSchema dateContentSchema = schema.get(RealmDateContentModel);
            if (dateContentSchema != null) {
                try {
                    dateContentSchema.addField("includeDueDate", boolean.class);
                    dateContentSchema.addField("preciseTimeOffset", long.class);
                } catch (Exception ignored) {
                }
            }
            oldVersion++;
        }
        // Shared by the two steps below, each of which creates a new model class keyed by a string
        // id.
        final FieldAttribute PrimaryKey = FieldAttribute.PRIMARY_KEY;
        if (oldVersion == 2) {

            try {
                // create throws if the class already exists, and because they share this try, that
                // exception also skips the deletedAt and year_ce additions below.
                final RealmObjectSchema entriesRelationSchema = schema.create("RealmEntriesRelationModel");
                entriesRelationSchema.addField("id", String.class, PrimaryKey);
                // Realm String fields are nullable by default; setRequired makes id, mainID and
                // subID non-null, while timeStamp, a primitive long, is non-null already.
                entriesRelationSchema.setRequired("id", true);
                entriesRelationSchema.addField("mainID", String.class);
                entriesRelationSchema.setRequired("mainID", true);
                entriesRelationSchema.addField("subID", String.class);
                entriesRelationSchema.setRequired("subID", true);
                entriesRelationSchema.addField("timeStamp", long.class);
                RealmObjectSchema dateContentSchema = schema.get(RealmDateContentModel);
                if (dateContentSchema != null) {
                    dateContentSchema.addField("deletedAt", long.class);
                }
                RealmObjectSchema dateHistorySchema = schema.get(RealmHistoryModel);
                if (dateHistorySchema != null) {
                    dateHistorySchema.addField("year_ce", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }
        if (oldVersion == 3) {
            try {
                RealmObjectSchema backgroundImageSchema = schema.get(RealmBackgroundImageModel);
                if (backgroundImageSchema != null) {
                    backgroundImageSchema.addField("deviceIdentifier", String.class);
                    backgroundImageSchema.addField("appearanceID", String.class);
                    // transform visits each existing background row, so images stored before this
                    // step get a device identifier, while appearanceID is left null.
                    backgroundImageSchema.transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // The id is read again for each object, but every row receives the
                            // same value; set converts it to the column's type.
                            obj.set("deviceIdentifier", AppApplication.deviceId);
                        }
                    });
                }
            } catch (Exception ignored) {

            }
            oldVersion++;
        }
        if (oldVersion == 4) {
            try {
                final RealmObjectSchema defaultEntriesSchema = schema.create("RealmDefaultEntriesRelationModel");
                defaultEntriesSchema.addField("id", String.class, PrimaryKey);
                defaultEntriesSchema.setRequired("id", true);
                // Unlike in the relation model above, eventID is not marked required here, so it
                // may hold null.
                defaultEntriesSchema.addField("eventID", String.class);
                defaultEntriesSchema.addField("createdAt", long.class);
            } catch (Exception ignored) {

            }
            oldVersion++;
        }
        if (oldVersion == 5) {
            //背景
            try {
                RealmObjectSchema backgroundImageSchema = schema.get(RealmBackgroundImageModel);
                if (backgroundImageSchema != null) {
                    backgroundImageSchema.addField("serverStyleSheetJson", String.class);
                }
            } catch (Exception ignored) {

            }
            oldVersion++;
        }
        if (oldVersion == 6) {
            try {
                RealmObjectSchema dateContentSchema = schema.get(RealmDateContentModel);
                if (dateContentSchema != null) {
                    dateContentSchema.addField("status", int.class);
                }
            } catch (Exception ignored) {

            }
            oldVersion++;
        }
        // As the last step, this block leaves oldVersion unchanged; any block appended after it
        // runs only if this block also increments oldVersion, as the others do.
        if (oldVersion == 7) {
            //背景增加memo字段
            try {
                RealmObjectSchema backgroundImageSchema = schema.get(RealmBackgroundImageModel);
                if (backgroundImageSchema != null) {
                    backgroundImageSchema.addField("cloudURL", String.class);
                    backgroundImageSchema.addField("isDelete", boolean.class);
                    backgroundImageSchema.addField("createdAt", long.class);
                    backgroundImageSchema.addField("deletedAt", long.class);
                    backgroundImageSchema.addField("location", String.class);
                    backgroundImageSchema.addField("stickerData", String.class);
                    backgroundImageSchema.addField("effectInfo", String.class);
                    backgroundImageSchema.addField("metaData", String.class);
                    backgroundImageSchema.addField("dateInAlbum", long.class);

                    backgroundImageSchema.addField("identifier", String.class);
                    backgroundImageSchema.addField("memo", String.class);
                    backgroundImageSchema.addField("needPassword", boolean.class);


                }
            } catch (Exception ignored) {

            }
        }
    }
}
