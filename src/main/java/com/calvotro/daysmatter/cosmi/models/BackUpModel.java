/*
 * Carries one backup snapshot: a timestamp and version passed to the CSBaseBackUpModel base, plus
 * lists of event, category, entry-relation and background-image records. The constructor fills the
 * four Realm*-typed lists; mDateContentList and mDateCateModels stay null until their setters are
 * called. Each setter stores the list it is given and returns this so calls can be chained.
 * Because the class is Serializable, Java serialization of a whole snapshot succeeds only if the
 * list implementations and their elements are serializable too.
 */
package com.calvotro.daysmatter.cosmi.models;

import com.calvotro.clover_app.models.CSBaseBackUpModel;

import java.io.Serializable;
import java.util.List;

public class BackUpModel extends CSBaseBackUpModel implements Serializable {
    List<RealmDateContentModel> mNewDateContentList;
    List<RealmDateCateModel> mNewDateCateModels;
    List<RealmEntriesRelationModel> mEntriesRelationModels;

    /**
     * Not touched by the constructor; these two lists are null until setDateContentList or
     * setDateCateModels runs.
     */
    List<DateContentModel> mDateContentList;
    List<DateCateModel> mDateCateModels;
    List<RealmBackgroundImageModel> mBackgroundImageModelList;

    public BackUpModel(long timestamp,
                       int version,
                       List<RealmDateContentModel> newDateContentList,
                       List<RealmDateCateModel> newDateCateModels,
                       List<RealmEntriesRelationModel> entriesRelationModels,
                       List<RealmBackgroundImageModel> backgroundImageModelList) {
        super(timestamp, version);
        // The caller's lists are stored by reference, so later changes to them show through the
        // getters.
        this.mNewDateContentList = newDateContentList;
        this.mNewDateCateModels = newDateCateModels;
        this.mEntriesRelationModels = entriesRelationModels;
        this.mBackgroundImageModelList = backgroundImageModelList;
    }

    public List<RealmBackgroundImageModel> getBackgroundImageModelList() {
        return mBackgroundImageModelList;
    }

    public List<DateCateModel> getDateCateModels() {
        return mDateCateModels;
    }

    public List<DateContentModel> getDateContentList() {
        return mDateContentList;
    }

    public List<RealmEntriesRelationModel> getEntriesRelationModels() {
        return mEntriesRelationModels;
    }

    public List<RealmDateCateModel> getNewDateCateModels() {
        return mNewDateCateModels;
    }

    public List<RealmDateContentModel> getNewDateContentList() {
        return mNewDateContentList;
    }

    /**
     * Replaces the stored list outright; passing null clears it.
     */
    public BackUpModel setBackgroundImageModelList(List<RealmBackgroundImageModel> mBackgroundImageModelList) {
        this.mBackgroundImageModelList = mBackgroundImageModelList;
        return this;
    }

    public BackUpModel setDateCateModels(List<DateCateModel> mDateCateModels) {
        this.mDateCateModels = mDateCateModels;
        return this;
    }

    public BackUpModel setDateContentList(List<DateContentModel> mDateContentList) {
        this.mDateContentList = mDateContentList;
        return this;
    }

    public BackUpModel setEntriesRelationModels(List<RealmEntriesRelationModel> mEntriesRelationModels) {
        this.mEntriesRelationModels = mEntriesRelationModels;
        return this;
    }

    public BackUpModel setNewDateCateModels(List<RealmDateCateModel> mNewDateCateModels) {
        this.mNewDateCateModels = mNewDateCateModels;
        return this;
    }

    public BackUpModel setNewDateContentList(List<RealmDateContentModel> mNewDateContentList) {
        this.mNewDateContentList = mNewDateContentList;
        return this;
    }
}
