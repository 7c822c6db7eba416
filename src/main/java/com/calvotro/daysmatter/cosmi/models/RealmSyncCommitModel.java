/*
 * Holds pending commit records in Realm, each made of a primary-key commitId, a JSON payload
 * string and the time the record object was created. save upserts asynchronously, and each delete
 * helper runs its own synchronous transaction. Both readers return detached copies made by
 * copyFromRealm, so callers can keep them after the Realm closes or pass them to other threads.
 */
package com.calvotro.daysmatter.cosmi.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.calvotro.daysmatter.cosmi.CommitRecordProxy;
import io.realm.RealmResults;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class RealmSyncCommitModel extends RealmObject implements CommitRecordProxy  {
    @PrimaryKey
    private String commitId;

    public String getCommitId() {
        return realmGet$commitId();
    }

    public RealmSyncCommitModel setCommitId(String commitId) {
        realmSet$commitId(commitId);
        return this;
    }

    private String jsonString;

    public String getJsonString() {
        return realmGet$jsonString();
    }

    public RealmSyncCommitModel setJsonString(String jsonString) {
        realmSet$jsonString(jsonString);
        return this;
    }

    private long createTime;

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public RealmSyncCommitModel setCreateTime(long createTime) {
        realmSet$createTime(createTime);
        return this;
    }


    /**
     * createTime records when the object is built, not when save writes it.
     */
    public RealmSyncCommitModel()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$createTime(System.currentTimeMillis());
    }

    public RealmSyncCommitModel(String commitId, String jsonString)
    {
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.realmSet$commitId(commitId);
        this.realmSet$jsonString(jsonString);
    }

    /**
     * Upserts in an asynchronous transaction, so the row may not be visible yet when this returns.
     * A record with an existing commitId replaces that row. The model is handed to a background
     * thread, so it should be unmanaged.
     */
    public static void save(Realm realm, final RealmSyncCommitModel model)
    {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(model);
            }
        });
    }

    /**
     * Synchronous and skipped when no row matches. Because it opens its own transaction, it must
     * not be called while realm is already in one.
     */
    public static void deleteModelById(Realm realm, String commitId)
    {
        RealmQuery<RealmSyncCommitModel> query = realm.where(RealmSyncCommitModel.class);
        query.equalTo("commitId", commitId);

        final RealmResults<RealmSyncCommitModel> result = query.findAll();
        if(result.size() > 0)
        {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    result.deleteAllFromRealm();
                }
            });
        }
    }

    /**
     * Same pattern for the whole table: one synchronous transaction, and none when the table is
     * empty.
     */
    public static void deleteAllModel(Realm realm)
    {
        final RealmResults<RealmSyncCommitModel> result = realm.where(RealmSyncCommitModel.class).findAll();
        if(result.size() > 0)
        {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    result.deleteAllFromRealm();
                }
            });
        }
    }

    /**
     * Returns unmanaged copies of every row, or an empty list for an empty table. Edits to the
     * copies do not reach the database unless they are saved again.
     */
    public static List<RealmSyncCommitModel> getAllModels(Realm realm)
    {
        RealmQuery<RealmSyncCommitModel> query = realm.where(RealmSyncCommitModel.class);
        RealmResults<RealmSyncCommitModel> result = query.findAll();

        return realm.copyFromRealm(result);
    }

    /**
     * A depth of Integer.MAX_VALUE copies the object with no depth limit. An unknown id returns
     * null.
     */
    public static RealmSyncCommitModel getModelById(Realm realm, String commitId)
    {
        RealmQuery<RealmSyncCommitModel> query = realm.where(RealmSyncCommitModel.class);
        query.equalTo("commitId", commitId);
        RealmResults<RealmSyncCommitModel> result = query.findAll();

        if(result.size() > 0)
        {
            return realm.copyFromRealm(result.get(0), Integer.MAX_VALUE);
        }
        else
        {
            return null;
        }
    }

    @Override
    public String realmGet$commitId() {
        return this.commitId;
    }

    @Override
    public void realmSet$commitId(String commitId) {
        this.commitId = commitId;
    }

    @Override
    public String realmGet$jsonString() {
        return this.jsonString;
    }

    @Override
    public void realmSet$jsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    @Override
    public long realmGet$createTime() {
        return this.createTime;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }
}
