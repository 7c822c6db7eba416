/*
 * Getter and setter pairs in Realm's realmGet$/realmSet$ accessor style for five sync record
 * fields: commit ID, creation time, JSON string, model ID and push state.
 */
package com.calvotro.daysmatter.cosmi;

public interface SyncRecordProxy {
    String realmGet$commitId();
    long realmGet$createTime();
    String realmGet$jsonString();
    String realmGet$modelId();
    int realmGet$pushState();
    void realmSet$commitId(String str);
    void realmSet$createTime(long j);
    void realmSet$jsonString(String str);
    void realmSet$modelId(String str);
    void realmSet$pushState(int i);
}
