/*
 * Stores event categories in Realm, keyed by a UUID string. A row with buildInCateId 0 is a
 * user-defined category and any other value is a built-in one. Static helpers query, save and
 * delete rows against a Realm the caller supplies. When a save sees a displayOrder below 0, it
 * assigns the next order after the current maximum. Getters and setters go through the
 * realmGet$/realmSet$ accessors, so the same code works on a detached instance and on a managed
 * proxy. deleteModelByIdInTrans, saveModelInTrans and saveModelCallback need the caller to hold a
 * write transaction; saveSync works either way.
 */
package com.calvotro.daysmatter.cosmi.models;

import io.realm.annotations.PrimaryKey;
import android.content.Context;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.calvotro.daysmatter.cosmi.CategoryRealmInterface;
import com.calvotro.daysmatter.cosmi.CloudPresenter;
import com.calvotro.daysmatter.cosmi.DateEventHelper;
import io.realm.RealmResults;
import io.realm.Sort;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RealmDateCateModel extends RealmObject implements Serializable, CategoryRealmInterface {

    // 分类id
    @PrimaryKey
    private String categoryId;

    public String getCategoryId() {
        return realmGet$categoryId();
    }

    public RealmDateCateModel setCategoryId(String categoryId) {
        realmSet$categoryId(categoryId);
        return this;
    }

    // 分类名字
    private String catName;

    public String getCatName() {
        return realmGet$catName();
    }

    public RealmDateCateModel setCatName(String catName) {
        realmSet$catName(catName);
        return this;
    }

    // 创建时间（System.currentTimeMillis()）
    private long createdAt;

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public RealmDateCateModel setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
        return this;
    }

    // 最后修改时间(System.currentTimeMillis())
    private long lastModified;

    public long getLastModified() {
        return realmGet$lastModified();
    }

    public RealmDateCateModel setLastModified(long lastModified) {
        realmSet$lastModified(lastModified);
        return this;
    }

    // 内置默认分类id buildInCateId = 0 为用户自定义分类
    private int buildInCateId;

    public int getBuildInCateId() {
        return realmGet$buildInCateId();
    }

    /**
     * The query helpers split rows on this value: getAllCustomModels and deleteAllCustomModel take
     * 0, getAllModelsSorted takes everything else first, and resetBuildInModel skips 0.
     */
    public RealmDateCateModel setBuildInCateId(int buildInCateId) {
        realmSet$buildInCateId(buildInCateId);
        return this;
    }

    // 排序
    private int displayOrder;

    public int getDisplayOrder() {
        return realmGet$displayOrder();
    }

    /**
     * A value below 0, which is the constructor default of -1, makes saveSync and saveAsMaxOrder
     * store getMaxCateOrder + 1 instead.
     */
    public RealmDateCateModel setDisplayOrder(int displayOrder) {
        realmSet$displayOrder(displayOrder);
        return this;
    }

    // 默认背景图
    private String defaultCover;

    public String getDefaultCover() {
        return realmGet$defaultCover();
    }

    public RealmDateCateModel setDefaultCover(String defaultCover) {
        realmSet$defaultCover(defaultCover);
        return this;
    }

    // 图标名字
    private String icon;

    public String getIcon() {
        return realmGet$icon();
    }

    public RealmDateCateModel setIcon(String icon) {
        realmSet$icon(icon);
        return this;
    }

    /**
     * The context is injected first when the instance is a Realm proxy, so the realmSet$ calls
     * below reach the database object. The defaults describe a new custom category: a fresh UUID,
     * order -1 (assigned on save), both timestamps now, and icon and cover set to "1".
     */
    public RealmDateCateModel()
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$categoryId(DateEventHelper.generateUuid());

        realmSet$displayOrder(-1);
        realmSet$createdAt(System.currentTimeMillis());
        realmSet$lastModified(System.currentTimeMillis());

        realmSet$buildInCateId(0);

        realmSet$icon("1");

        realmSet$defaultCover("1");
    }

    /**
     * Copies the item's id, built-in id, name, order and icon over the defaults, so saving the
     * result updates the row with that categoryId. lastModified and defaultCover keep the values
     * set by this().
     */
    public RealmDateCateModel(CategoryItem categoryItem)
    {
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$categoryId(categoryItem.getCategoryId());
        realmSet$buildInCateId(categoryItem.getBuildInId());
        realmSet$catName(categoryItem.getName());
        realmSet$displayOrder(categoryItem.getOrder());
        realmSet$icon(categoryItem.getIcon());
        // this() has already set createdAt to the current time, so the condition holds and
        // createdAt takes the item's value.
        if (this.realmGet$createdAt() != 0) {
            realmSet$createdAt(categoryItem.getCreateAt());
        }
    }

    /**
     * Runs its own synchronous transaction, so it must not be called while realm is already in
     * one. The query runs first, and no transaction is opened when nothing matches.
     */
    public static void deleteModelByIdSync(final Context context, Realm realm, String categoryId, final boolean syncNow)
    {
        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        query.equalTo("categoryId", categoryId);

        final RealmResults<RealmDateCateModel> result = query.findAll();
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
     * The caller must already hold a write transaction on realm, because deleteAllFromRealm is
     * called directly.
     */
    public static void deleteModelByIdInTrans(Realm realm, String categoryId)
    {
        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        query.equalTo("categoryId", categoryId);

        RealmResults<RealmDateCateModel> result = query.findAll();
        if(result.size() > 0)
        {
            result.deleteAllFromRealm();
        }
    }

    /**
     * Same steps as deleteModelByIdSync, except that the result size is checked again inside the
     * transaction before deleting.
     */
    public static void deleteModelById(final Context context, Realm realm, String categoryId)
    {
        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        query.equalTo("categoryId", categoryId);

        final RealmResults<RealmDateCateModel> result = query.findAll();
        if(result.size() > 0)
        {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if(result.size() > 0)
                    {
                        result.deleteAllFromRealm();
                    }
                }
            });
        }
    }

    /**
     * Removes every category row in one synchronous transaction, built-in ones included. Nothing
     * happens on an empty table.
     */
    public static void deleteAllModelsSync(final Context context, Realm realm, boolean commitRecord)
    {
        final RealmResults<RealmDateCateModel> result = realm.where(RealmDateCateModel.class).findAll();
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

    // delete all custom category
    public static void deleteAllCustomModel(final Context context, Realm realm, final boolean needCloudCoinOnDelete)
    {
        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        query.equalTo("buildInCateId", 0);

        final RealmResults<RealmDateCateModel> result = query.findAll();

        if(result.size() > 0)
        {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyFromRealm makes detached copies before deleteAllFromRealm invalidates
                    // the managed rows. This way the list handed to
                    // CloudPresenter.CloudHelper.reserveList still holds their field values.
                    if(needCloudCoinOnDelete)
                    {
                        ArrayList<RealmDateCateModel> rList = new ArrayList<>(realm.copyFromRealm(result));
                        CloudPresenter.CloudHelper.reserveList(context, rList);
                    }

                    result.deleteAllFromRealm();
                }
            });
        }
    }

    // 获取所有默认分类 + 自定义分类
    public static List<RealmDateCateModel> getAllModels(Realm realm)
    {
        return getAllModelsSorted(realm);
    }

    /**
     * Returns built-in rows ascending by buildInCateId, followed by the custom rows from
     * getAllCustomModels. Example: built-ins 2 and 1 plus customs with orders 3 and 7 come back as
     * 1, 2, order 7, order 3. The list is a new ArrayList of managed objects, usable only while
     * realm stays open on this thread.
     */
    public static List<RealmDateCateModel> getAllModelsSorted(Realm realm)
    {
        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        Integer buildInId = 0;
        query.notEqualTo("buildInCateId", buildInId);
        query.sort("buildInCateId");
        final RealmResults<RealmDateCateModel> cateList = query.findAll();

        List<RealmDateCateModel> customResult = getAllCustomModels(realm);
        List<RealmDateCateModel> result = new ArrayList<>(cateList);
        if (customResult != null && customResult.size() > 0) {
            result.addAll(customResult);
        }

        return result;
    }

    // 获取最大的排序号
    public static int getMaxCateOrder(Realm realm)
    {
        // Stays 0 on an empty table, because max returns null when there are no rows, so the first
        // saved category gets order 1. Built-in rows count too. Example: orders 3 and 5 give 5,
        // and the next save uses 6.
        int maxOrder = 0;

        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        if(query.max("displayOrder") != null)
        {
            maxOrder = query.max("displayOrder").intValue();
        }

        return maxOrder;
    }

    // 分类总数
    public static int getAllCateCount(Realm realm)
    {
        // Counts built-in and custom rows alike.
        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        return (int) query.count();
    }

    // 获取用户自定义分类
    public static List<RealmDateCateModel> getAllCustomModels(Realm realm)
    {
        // Custom rows only, highest displayOrder first; on equal orders the newer createdAt comes
        // first. Returns the live RealmResults, which follows later changes to the table.
        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        query.equalTo("buildInCateId", 0);
        query.sort(new String[]{"displayOrder", "createdAt"},
                new Sort[]{Sort.DESCENDING, Sort.DESCENDING});

        return query.findAll();
    }

    public static boolean isModelExist(Realm realm, String categoryId)
    {
        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        query.equalTo("categoryId", categoryId);

        return query.findAll().size() > 0;
    }

    /**
     * Returns the managed row, not a copy, so it is tied to this Realm and thread and needs a
     * transaction to modify. Returns null when no row has the id.
     */
    public static RealmDateCateModel getModelById(Realm realm, String categoryId)
    {
        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        query.equalTo("categoryId", categoryId);
        RealmResults<RealmDateCateModel> result = query.findAll();

        if(result.size() > 0)
        {
            return result.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first row with that buildInCateId, or null. Passing 0 yields one of the custom
     * rows, since they all share 0 and the query has no sort.
     */
    public static RealmDateCateModel getModelByBuildInId(Realm realm, int buildInId)
    {
        RealmQuery<RealmDateCateModel> query = realm.where(RealmDateCateModel.class);
        query.equalTo("buildInCateId", buildInId);
        RealmResults<RealmDateCateModel> result = query.findAll();

        if(result.size() > 0)
        {
            return result.get(0);
        } else {
            return null;
        }
    }

    /**
     * A new custom category with the given name and order. An order below 0 is still replaced when
     * it is saved.
     */
    public RealmDateCateModel(String catName, int displayOrder)
    {
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.realmSet$catName(catName);
        this.realmSet$displayOrder(displayOrder);
    }

    /**
     * A built-in category. It keeps the fresh UUID and sets buildInCateId, then resetBuildInModel
     * clears its name, cover and icon. With buildInId 0 the reset returns early, and the "1"
     * defaults stay.
     */
    public RealmDateCateModel(int buildInId)
    {
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$buildInCateId(buildInId);

        resetBuildInModel(this);
    }

    /**
     * Nulls the name, cover and icon of a built-in model. A null input or a custom model
     * (buildInCateId 0) is left unchanged. On a managed model these setters write to the database,
     * so that case needs an open transaction.
     */
    public static void resetBuildInModel(RealmDateCateModel model)
    {
        if(model == null) return;
        if(model.getBuildInCateId() == 0) return;

        model.setCatName(null);

        model.setDefaultCover(null);
        model.setIcon(null);
    }

    public static void saveAsMaxOrder(final Context context, Realm realm, final RealmDateCateModel model)
    {
        saveAsMaxOrder(context, realm, model, true);
    }

    /**
     * The order is assigned on the calling thread, then the model is upserted in an asynchronous
     * transaction, so the row may not exist yet when this returns. The model is captured by that
     * background transaction, so it should be unmanaged, since Realm does not let managed objects
     * cross threads.
     */
    public static void saveAsMaxOrder(final Context context, Realm realm, final RealmDateCateModel model, final boolean needCloudCoing)
    {
        if(model == null) return;
        if(model.getDisplayOrder() < 0) model.setDisplayOrder(getMaxCateOrder(realm) + 1);

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(model);

                if(model.getBuildInCateId() == 0 && needCloudCoing) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                }
            }
        });
    }

    /**
     * saveModelCallback, saveSyncModel and saveModelInTrans call copyToRealmOrUpdate without
     * opening a transaction, so callers must already be inside one.
     */
    public static void saveModelCallback(final RealmDateCateModel model, final Realm realm)
    {
        saveSyncModel(model, realm);
    }

    private static void saveSyncModel(final RealmDateCateModel model, Realm realm)
    {
        realm.copyToRealmOrUpdate(model);
    }

    public static void saveModelInTrans(Realm realm, final RealmDateCateModel model)
    {
        realm.copyToRealmOrUpdate(model);
    }

    /**
     * Returns early on null. When realm is already in a transaction it writes at once, because
     * Realm does not allow a nested transaction; otherwise it wraps the write in its own
     * synchronous transaction.
     */
    public static void saveSync(final Context context, Realm realm, final RealmDateCateModel model)
    {
        if(model == null) return;

        if(model.getDisplayOrder() < 0) model.setDisplayOrder(getMaxCateOrder(realm) + 1);
        if(realm.isInTransaction())
        {
            realm.copyToRealmOrUpdate(model);
        }
        else
        {
            realm.executeTransaction(transactionRealm -> saveSyncModel(model, transactionRealm));
        }
    }

    /**
     * Plain-field implementations used by unmanaged instances; a managed proxy overrides them to
     * read and write the database row.
     */
    @Override
    public String realmGet$categoryId() {
        return this.categoryId;
    }

    @Override
    public void realmSet$categoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String realmGet$catName() {
        return this.catName;
    }

    @Override
    public void realmSet$catName(String catName) {
        this.catName = catName;
    }

    @Override
    public long realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public long realmGet$lastModified() {
        return this.lastModified;
    }

    @Override
    public void realmSet$lastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public int realmGet$buildInCateId() {
        return this.buildInCateId;
    }

    @Override
    public void realmSet$buildInCateId(int buildInCateId) {
        this.buildInCateId = buildInCateId;
    }

    @Override
    public int realmGet$displayOrder() {
        return this.displayOrder;
    }

    @Override
    public void realmSet$displayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public String realmGet$defaultCover() {
        return this.defaultCover;
    }

    @Override
    public void realmSet$defaultCover(String defaultCover) {
        this.defaultCover = defaultCover;
    }

    @Override
    public String realmGet$icon() {
        return this.icon;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }


    /**
     * Reads through the accessors, so a managed proxy prints its database values.
     */
    @Override
    public String toString() {
        return "RealmDateCateModel{" +
                "categoryId='" + realmGet$categoryId() + '\'' +
                ", catName='" + realmGet$catName() + '\'' +
                ", createdAt=" + realmGet$createdAt() +
                ", lastModified=" + realmGet$lastModified() +
                ", buildInCateId=" + realmGet$buildInCateId() +
                ", displayOrder=" + realmGet$displayOrder() +
                ", defaultCover='" + realmGet$defaultCover() + '\'' +
                ", icon='" + realmGet$icon() + '\'' +
                '}';
    }
}
