/*
 * Builds and restores the app's JSON backups of Realm date entries, categories, relation models
 * and background images, reading the inherited context for strings and dialogs. getBackupText
 * takes unmanaged copies of the Realm data, wraps them in a BackUpModel stamped with the current
 * time and version code 340, and serializes it with Gson. startDecrypting parses that text back,
 * converts older plain-model lists and adjusts old entries, marks sync as not initialized and
 * hands the lists to a background coroutine for copying. The other overrides supply the .dmabak
 * suffix, the alert text and the share dialog shown once a file path is known.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.cldb_android.BaseCldbSyncController;
import com.calvotro.clhaze.R;
import com.calvotro.daysmatter.cosmi.models.BackUpModel;
import com.calvotro.daysmatter.cosmi.models.DateCateModel;
import com.calvotro.daysmatter.cosmi.models.DateContentModel;
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel;
import com.google.gson.Gson;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import kotlin.coroutines.Continuation;

public final class DateBackupManager extends BackupFileHandler {
    /**
     * Declared volatile so a value written by one thread is seen by reads on other threads.
     */
    public static volatile DateBackupManager dateBackupHelper;

    public static final Object instanceLock = new Object();

    @Override
    public final Object openBackupStream(Continuation<? super InputStream> continuation) {
        return null;
    }

    @Override
    public final void restoreFromStream(Context context, String fileName, InputStream stream) {
    }

    @Override
    public final String getBackupFileSuffix() {
        // This suffix is used both for backup file names and as the first argument of the backup
        // alert message.
        return ".dmabak";
    }

    @Override
    public final String getBackupMessage() {
        Context c = context;
        String appName = c.getString(R.string.app_name);
        String pattern = c.getString(com.calvotro.clover_app.R.string.cs_bak_file_alert_text);
        // The context must be set before this call; the pattern receives the suffix as {0} and the
        // app name as {1}.
        return MessageFormat.format(pattern, getBackupFileSuffix(), appName);
    }

    @Override
    public final void startDecrypting(Context context, String source) {
        ActionInvoker invoker = new ActionInvoker(2, context);
        Gson gson = new Gson();
        BackUpModel backUpModel;
        // Malformed JSON makes fromJson throw, and a null result also ends the restore, so bad
        // input returns silently with nothing changed.
        try {
            backUpModel = gson.fromJson(source, BackUpModel.class);
        } catch (Exception e) {
            return;
        }
        if (backUpModel == null) {
            return;
        }

        int VERSION_CODE = backUpModel.getVersionCode();
        List<RealmDateContentModel> newDateContentList = backUpModel.getNewDateContentList();
        List<RealmDateCateModel> newDateCateModels = backUpModel.getNewDateCateModels();
        List<RealmEntriesRelationModel> entriesRelationModels = backUpModel.getEntriesRelationModels();
        List<RealmBackgroundImageModel> backgroundImageModelList = backUpModel.getBackgroundImageModelList();
        List<DateContentModel> dateContentList = backUpModel.getDateContentList();
        List<DateCateModel> dateCateModels = backUpModel.getDateCateModels();

        // Older backups store plain models; convert them to the Realm models.
        if (dateContentList != null) {
            newDateContentList = new ArrayList<>();

            for (DateContentModel model : dateContentList) {
                RealmDateContentModel realmModel = DateEventHelper.toRealmContent(context, model);
                newDateContentList.add(realmModel);
            }
        }

        if (dateCateModels != null) {
            newDateCateModels = new ArrayList<>();

            for (DateCateModel cateModel : dateCateModels) {
                // Category ids 1 through 4 inclusive are skipped, so a category with id 3 is
                // dropped while one with id 5 is converted and kept.
                if (cateModel.getCategoryId() >= 1 && cateModel.getCategoryId() <= 4) {
                    continue;
                }

                RealmDateCateModel realmDateCateModel = DateEventHelper.toRealmCategory(cateModel);
                newDateCateModels.add(realmDateCateModel);
            }
        }

        // Backups with a version code below 41 get unStar cleared on every content model, whether
        // it was parsed directly or converted above.
        if (VERSION_CODE < 41) {
            if (newDateContentList != null) {
                for (RealmDateContentModel realmModel : newDateContentList) {
                    realmModel.setUnStar(false);
                }
            }
        }

        // The sync controller must be initialized before a restore; if it is not, this throws and
        // nothing is copied.
        BaseCldbSyncController controller = ContextHelper.cldbSyncController;
        if (controller == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cldbSyncController");
            throw null;
        }
        // Sync is marked not initialized before the copy starts.
        controller.setSyncInited(false);

        // The copy runs in the background scope, so this method returns before any model is
        // written.
        CoroutineHelper.launch(CoroutineDispatchers.backgroundScope, null, new CopyBackupModelsCoroutine(newDateCateModels, newDateContentList, entriesRelationModels, backgroundImageModelList, VERSION_CODE, invoker, null), 3);
    }

    @Override
    public final String getBackupText() {
        // The Realm is closed on both return paths; copyFromRealm detaches the results so they
        // stay readable after close.
        Realm realm = Realm.getDefaultInstance();
        List unManagedCatemodels;
        List unManagedContentModels;

        List<RealmDateContentModel> contentModels = RealmDateContentModel.getAllUnTrashModels(realm);
        unManagedContentModels = realm.copyFromRealm(contentModels);

        List<RealmDateCateModel> cateModels = RealmDateCateModel.getAllCustomModels(realm);
        unManagedCatemodels = realm.copyFromRealm(cateModels);

        List<RealmBackgroundImageModel> backgroundImageModels = RealmBackgroundImageModel.getAllModels(realm);
        List<RealmBackgroundImageModel> unManagedBackgroundImageModels = realm.copyFromRealm(backgroundImageModels);

        List<RealmEntriesRelationModel> relationModels = RealmEntriesRelationModel.Companion.getAllModels(realm);
        List<RealmEntriesRelationModel> unManagedRelationModels = realm.copyFromRealm(relationModels);

        BackUpModel backUpModel = new BackUpModel(System.currentTimeMillis(), 340, unManagedContentModels, unManagedCatemodels, unManagedRelationModels, unManagedBackgroundImageModels);
        // With no untrashed content models this returns null, even when categories, images or
        // relations exist.
        if (unManagedContentModels.size() <= 0) {
            realm.close();
            return null;
        }

        String json = new Gson().toJson(backUpModel);
        realm.close();
        return json;
    }

    @Override
    public final void onFileResolved(String path) {
        // The saved-to message gets the path as {0}, and the share dialog is given the same path
        // to share.
        String dmaUrls = MessageFormat.format(context.getString(R.string.dmabak_saved_to), path);
        String appName = context.getString(R.string.app_name);
        ImageSaver.showShareDialog(context, dmaUrls, MessageFormat.format(context.getString(com.calvotro.clover_app.R.string.cs_share_backup_text), appName), context.getString(R.string.dmaShare), path);
    }

    @Override
    public final boolean usesDocumentPicker() {
        return false;
    }
}
