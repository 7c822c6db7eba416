/*
 * Getter and setter pairs for an event record's createdAt timestamp, eventID and id.
 */
package com.calvotro.daysmatter.cosmi;

public interface RealmEventProxy {

    long realmGet$createdAt();

    String realmGet$eventID();

    String realmGet$id();

    void realmSet$createdAt(long l);

    void realmSet$eventID(String str);

    void realmSet$id(String str);
}
