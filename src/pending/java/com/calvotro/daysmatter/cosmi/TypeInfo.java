/*
 * Holds schema details for one model type: its class, name, table name, column count and its
 * column and primary-key property arrays. The owner argument is accepted but not kept.
 */
package com.calvotro.daysmatter.cosmi;

public final class TypeInfo {
    public final Class<?> type;
    public final String name;
    public final String tableName;
    public int columnCount;
    public final PropertyInfo[] columns;
    public final PropertyInfo[] primaryKeys;

    public TypeInfo(Class<?> type, TypeInfoOwner owner, String name, String tableName, int columnCount, PropertyInfo[] columns, PropertyInfo[] primaryKeys) {
        this.type = type;
        this.name = name;
        this.tableName = tableName;
        this.columnCount = columnCount;
        this.columns = columns;
        this.primaryKeys = primaryKeys;
    }
}
