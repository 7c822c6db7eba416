/*
 * Getter and setter contract for a record with a commit id, a creation time and a JSON string.
 */
package com.calvotro.daysmatter.cosmi;

public interface CommitRecordProxy {
    String realmGet$commitId();

    long realmGet$createTime();

    String realmGet$jsonString();

    void realmSet$commitId(String str);

    void realmSet$createTime(long j);

    void realmSet$jsonString(String str);
}
