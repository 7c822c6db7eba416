/*
 * Stores one sync commit in Realm: a commit id as primary key, a model id, a JSON payload, a
 * creation time and a push state kept as an int. Static helpers save, query, delete and change the
 * state of these records on a Realm the caller passes in. Some of them open their own transaction
 * and some run asynchronously. resetState puts PUSHED and PUSHING records back to WAIT_TO_PUSH.
 * The public getters and setters go through the realmGet$ and realmSet$ methods.
 */
package com.calvotro.clover_cloud.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmResults;
import com.calvotro.daysmatter.cosmi.SyncRecordProxy;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;
import java.util.Iterator;

import java.util.List;

/**
 *  class   CSRealmSyncCommitWrapperModel
 *  desc    同步数据model
 */
public class CSRealmSyncCommitWrapperModel extends RealmObject implements SyncRecordProxy {

    /**
     * Because this is the primary key, copyToRealmOrUpdate replaces a stored record with the same
     * id instead of adding a second one.
     */
    @PrimaryKey
    private String commitId;
    private String modelId;
    private String jsonString;
    private long createTime;
    /**
     * Holds a PUSH_STATE index, so queries compare this field with getIndex() values.
     */
    private int pushState;

    public enum PUSH_STATE{
        WAIT_TO_PUSH(0),  //本地新增 等待push
        PUSHING(1),       //正在push
        PUSHED(2),        //已经push完成
        WAIT_TO_PULL(3);  //本地更新 等待pull


        private int index;

        PUSH_STATE(int index){
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Looks up a constant by its int index. An index with no matching constant, such as 7,
         * gives WAIT_TO_PUSH and does not fail.
         */
        public static PUSH_STATE valueOf(int state){
            for(PUSH_STATE s : values())
                if (s.getIndex() == state)
                    return s;
            return WAIT_TO_PUSH;
        }
    }

    /**
     * A new object starts with the current time and WAIT_TO_PUSH, before any ids are set.
     */
    public CSRealmSyncCommitWrapperModel(){
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setCreateTime(System.currentTimeMillis());
        setPushState(PUSH_STATE.WAIT_TO_PUSH);
    }

    /**
     * this() runs first, so the time and state defaults are set before the three ids.
     */
    public CSRealmSyncCommitWrapperModel(String commitId, String modelId, String jsonString){
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setCommitId(commitId);
        setModelId(modelId);
        setJsonString(jsonString);
    }

    /**
     * Same transaction body as save; the two differ only in that this one runs it through
     * realm.executeTransaction and save through realm.executeTransactionAsync.
     */
    public static void saveSync(final Realm realm, final CSRealmSyncCommitWrapperModel model){
        realm.executeTransaction(
                new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(model);
                    }
                }
        );
    }

    /**
     * Returns before the write is done, because the transaction runs on a background thread.
     */
    public static void save(final Realm realm, final CSRealmSyncCommitWrapperModel model){
        realm.executeTransactionAsync(
                new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(model);
                    }
                }
        );
    }

    /**
     * Returns a detached copy of the first match, to full depth, or null when there is none. Edits
     * to that copy are not stored until it is passed to save or saveSync.
     */
    public static CSRealmSyncCommitWrapperModel getModelById(Realm realm, String commitId){
        final RealmQuery<CSRealmSyncCommitWrapperModel> query = realm.where(CSRealmSyncCommitWrapperModel.class);
        query.equalTo("commitId", commitId);
        final RealmResults<CSRealmSyncCommitWrapperModel> results = query.findAll();
        if(results.size() > 0){
            return realm.copyFromRealm(results.get(0), Integer.MAX_VALUE);
        }
        return null;
    }

    /**
     * The query runs outside the transaction, and no transaction is opened when the table is
     * empty. This method opens its own transaction, so it must not be called while one is already
     * open.
     */
    public static void deleteAllModel(Realm realm){
        final RealmResults<CSRealmSyncCommitWrapperModel> result = realm.where(CSRealmSyncCommitWrapperModel.class).findAll();
        if(result.size() > 0){
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            result.deleteAllFromRealm();
                        }
                    }
            );
        }
    }

    /**
     * Because commitId is the primary key, this deletes at most one record.
     */
    public static void deleteModelById(Realm realm, String commitId){
        final RealmQuery<CSRealmSyncCommitWrapperModel> query = realm.where(CSRealmSyncCommitWrapperModel.class);
        query.equalTo("commitId", commitId);
        final RealmResults<CSRealmSyncCommitWrapperModel> result = query.findAll();
        if(result.size() > 0){
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            result.deleteAllFromRealm();
                        }
                    }
            );
        }
    }

    /**
     * Writes must happen between beginTransaction and commitTransaction on this thread. Realm throws
     * if beginTransaction is called while a transaction is already open.
     */
    public static void deleteModelByStateSync(Realm realm, PUSH_STATE state){
        final RealmQuery<CSRealmSyncCommitWrapperModel> query = realm.where(CSRealmSyncCommitWrapperModel.class);
        query.equalTo("pushState", state.getIndex());
        final RealmResults<CSRealmSyncCommitWrapperModel> result = query.findAll();
        // No transaction is opened when no record has this state.
        if(result.size() > 0){
            realm.beginTransaction();
            result.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Returns the live RealmResults as a List. It stays tied to this Realm, follows later writes,
     * and can't be used once the Realm is closed.
     */
    public static List<CSRealmSyncCommitWrapperModel> getAllModels(Realm realm){
        final RealmQuery<CSRealmSyncCommitWrapperModel> query = realm.where(CSRealmSyncCommitWrapperModel.class);
        return query.findAll();
    }

    /**
     * Also live. It matches pushState against the state's index.
     */
    public static List<CSRealmSyncCommitWrapperModel> getAllModelsByState(Realm realm, PUSH_STATE state){
        final RealmQuery<CSRealmSyncCommitWrapperModel> query = realm.where(CSRealmSyncCommitWrapperModel.class);
        query.equalTo("pushState", state.getIndex());
        return query.findAll();
    }

    /**
     * findFirst returns the managed record, so setPushState inside the transaction writes to the
     * database. When no record matches, no transaction is opened.
     */
    public static void changeModelStateById(Realm realm,String  commitId, PUSH_STATE state){
        final RealmQuery<CSRealmSyncCommitWrapperModel> query = realm.where(CSRealmSyncCommitWrapperModel.class);
        query.equalTo("commitId", commitId);
        CSRealmSyncCommitWrapperModel model = query.findFirst();
        if(model != null){
            realm.beginTransaction();
            // An invalid object is skipped, but the transaction is still ended by realm.commitTransaction.
            if(model.isValid())
                model.setPushState(state);
            realm.commitTransaction();
        }
    }

    /**
     * Records matching the two pushState conditions below (PUSHED and PUSHING, joined by or())
     * are set back to WAIT_TO_PUSH. The transaction is opened even when nothing matches.
     */
    public static void resetState(Realm realm){
        final RealmQuery<CSRealmSyncCommitWrapperModel> query = realm.where(CSRealmSyncCommitWrapperModel.class);
        query.equalTo("pushState", PUSH_STATE.PUSHED.getIndex());
        query.or();
        query.equalTo("pushState", PUSH_STATE.PUSHING.getIndex());

        final RealmResults<CSRealmSyncCommitWrapperModel> pushindgResult = query.findAll();
        realm.beginTransaction();

        // Each change is written to the database when commitTransaction runs.
        Iterator<CSRealmSyncCommitWrapperModel> it = pushindgResult.iterator();
        while (it.hasNext()){
            it.next().setPushState(PUSH_STATE.WAIT_TO_PUSH);
        }

        realm.commitTransaction();
    }

    /**
     * Each getter reads through its realmGet$ method and not from the field directly.
     */
    public String getCommitId() {
        return realmGet$commitId();
    }

    /**
     * Plain field access. The public getters and setters go through these methods.
     */
    @Override
    public String realmGet$commitId() {
        return commitId;
    }

    public String getModelId() {
        return realmGet$modelId();
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public String getJsonString() {
        return realmGet$jsonString();
    }

    /**
     * The stored int is mapped through valueOf(int), so an unknown value is read as WAIT_TO_PUSH.
     */
    public PUSH_STATE getPushState() {
        return PUSH_STATE.valueOf(realmGet$pushState());
    }

    /**
     * On a managed record these setters need an open write transaction, as in
     * changeModelStateById. Each one returns this, so calls can be chained.
     */
    public CSRealmSyncCommitWrapperModel setCommitId(String commitId) {
        realmSet$commitId(commitId);
        return this;
    }

    public CSRealmSyncCommitWrapperModel setModelId(String modelId) {
        realmSet$modelId(modelId);
        return this;
    }

    public CSRealmSyncCommitWrapperModel setCreateTime(long createTime) {
        realmSet$createTime(createTime);
        return this;
    }

    public CSRealmSyncCommitWrapperModel setJsonString(String jsonString) {
        realmSet$jsonString(jsonString);
        return this;
    }

    /**
     * Only the index is stored. A null pushState throws NullPointerException.
     */
    public CSRealmSyncCommitWrapperModel setPushState(PUSH_STATE pushState) {
        realmSet$pushState(pushState.getIndex());
        return this;
    }

    @Override
    public String realmGet$modelId() {
        return modelId;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$jsonString() {
        return jsonString;
    }

    @Override
    public int realmGet$pushState() {
        return pushState;
    }

    @Override
    public void realmSet$commitId(String commitId) {
        this.commitId = commitId;
    }

    @Override
    public void realmSet$modelId(String modelId) {
        this.modelId = modelId;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$jsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    @Override
    public void realmSet$pushState(int pushState) {
        this.pushState = pushState;
    }
}
