/*
 * Declares getter and setter pairs for the fields of a stored event record, following the
 * realmGet$/realmSet$ naming used by Realm model proxies. Each of the twenty fields has exactly
 * one getter and one setter, and each pair uses the same type. Callers read and write the record
 * only through these pairs.
 */
package com.calvotro.daysmatter.cosmi;

public interface EventRealmProxy {
    String realmGet$appearanceID();

    String realmGet$cloudURL();

    long realmGet$createdAt();

    long realmGet$dateInAlbum();

    long realmGet$deletedAt();

    String realmGet$deviceIdentifier();

    String realmGet$effectInfo();

    String realmGet$eventId();

    String realmGet$identifier();

    String realmGet$imageId();

    /**
     * This boolean delete flag sits beside the numeric deletedAt value, and nothing in this
     * interface ties the two together.
     */
    boolean realmGet$isDelete();

    String realmGet$location();

    String realmGet$memo();

    String realmGet$metaData();

    boolean realmGet$needPassword();

    String realmGet$path();

    String realmGet$serverStyleSheetJson();

    String realmGet$stickerData();

    /**
     * The style sheet is the only byte-array field, while the server style sheet is kept as a
     * string.
     */
    byte[] realmGet$styleSheet();

    int realmGet$type();

    void realmSet$appearanceID(String str);

    void realmSet$cloudURL(String str);

    void realmSet$createdAt(long j);

    void realmSet$dateInAlbum(long j);

    void realmSet$deletedAt(long j);

    void realmSet$deviceIdentifier(String str);

    void realmSet$effectInfo(String str);

    void realmSet$eventId(String str);

    void realmSet$identifier(String str);

    void realmSet$imageId(String str);

    void realmSet$isDelete(boolean z);

    void realmSet$location(String str);

    void realmSet$memo(String str);

    void realmSet$metaData(String str);

    void realmSet$needPassword(boolean z);

    void realmSet$path(String str);

    void realmSet$serverStyleSheetJson(String str);

    void realmSet$stickerData(String str);

    void realmSet$styleSheet(byte[] bArr);

    void realmSet$type(int i);
}
