/*
 * Declares paired getter and setter accessors for a category record: icon, name, default cover and
 * id as strings, display order and built-in id as ints, and creation and last-modified times as
 * longs. Implementations supply the storage behind each pair.
 */
package com.calvotro.daysmatter.cosmi;

public interface CategoryRealmInterface {
    public String realmGet$icon();

    public void realmSet$icon(String icon);

    public String realmGet$catName();

    public void realmSet$catName(String catName);

    public long realmGet$lastModified();

    public void realmSet$lastModified(long lastModified);

    public int realmGet$displayOrder();

    public void realmSet$displayOrder(int displayOrder);

    public String realmGet$defaultCover();

    public void realmSet$defaultCover(String defaultCover);

    public long realmGet$createdAt();

    public void realmSet$createdAt(long createdAt);

    public String realmGet$categoryId();

    public void realmSet$categoryId(String categoryId);

    public int realmGet$buildInCateId();

    public void realmSet$buildInCateId(int buildInCateId);
}
