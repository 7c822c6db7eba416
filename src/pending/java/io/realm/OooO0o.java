/*
 * Maps a CSRealmSyncCommitWrapperModel onto one table row, reading and writing each of its five
 * properties through the column keys held in OooOO0O. refresh() fills the proxy state once from
 * the thread-local context in BaseRealm.OooOo00, and every accessor depends on that state. Setters
 * act differently while the object is still under construction: they either skip the value or
 * write it straight into the table by row index. commitId cannot be changed by a setter. Equality
 * and hashing use the realm path, the table name and the row index, not the field values.
 */
package io.realm;

import com.calvotro.clover_cloud.models.CSRealmSyncCommitWrapperModel;
import io.realm.RealmObject;
import com.calvotro.daysmatter.cosmi.Callbacks;
import com.calvotro.daysmatter.cosmi.ColumnInfo;
import com.calvotro.daysmatter.cosmi.ProxyState;
import com.calvotro.daysmatter.cosmi.RealmObjectAccessor;

import io.realm.internal.OsObjectSchemaInfo;

/**
 * Realm proxy for CSRealmSyncCommitWrapperModel.
 */
public final class OooO0o extends CSRealmSyncCommitWrapperModel
        implements Callbacks {

    /**
     * Holds one column key per property of the table, and accessors look up columns by these keys.
     */
    public static final class OooO00o extends ColumnInfo {
        public long OooO; // createTime
        public long OooO0o; // modelId
        public long OooO0o0; // commitId
        public long OooO0oO; // jsonString
        public long OooO0oo; // pushState

        /**
         * Copies all five keys from rawSrc to rawDst; a ClassCastException is thrown if either
         * argument is not an OooO00o.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OooO00o src = (OooO00o) rawSrc;
            final OooO00o dst = (OooO00o) rawDst;
            dst.OooO0o0 = src.OooO0o0;
            dst.OooO0o = src.OooO0o;
            dst.OooO0oO = src.OooO0oO;
            dst.OooO0oo = src.OooO0oo;
            dst.OooO = src.OooO;
        }

        public OooO00o(int maxColumnCount, boolean isPrimaryKeyEnabled) {
            super(maxColumnCount, isPrimaryKeyEnabled);
        }
    }

    // column keys of this object's table
    public OooO00o OooOO0O;
    // state of this proxy: realm, row and construction flags
    public ProxyState<CSRealmSyncCommitWrapperModel> OooOO0o;
    // expected schema of the CSRealmSyncCommitWrapperModel table
    public static final OsObjectSchemaInfo OooOOO0;

    static {
        // The count of 5 matches the five properties added below, in the order commitId, modelId,
        // jsonString, pushState, createTime.
        OsObjectSchemaInfo.OooO00o builder = new OsObjectSchemaInfo.OooO00o("CSRealmSyncCommitWrapperModel", 5);
        // commitId is the only property whose third argument is true, and its setter treats it as
        // a primary key.
        builder.OooO00o("commitId", RealmFieldType.STRING, true, false);
        builder.OooO00o("modelId", RealmFieldType.STRING, false, false);
        builder.OooO00o("jsonString", RealmFieldType.STRING, false, false);
        builder.OooO00o("pushState", RealmFieldType.INTEGER, false, true);
        builder.OooO00o("createTime", RealmFieldType.INTEGER, false, true);
        OooOOO0 = builder.OooO0O0();
    }

    public OooO0o() {
        OooOO0o.setConstructionFinished();
    }

    /**
     * Runs its body only while OooOO0o is null, so the state is taken from the context only once
     * and later calls keep the first row and realm.
     */
    @Override
    public final void refresh() {
        if (OooOO0o != null) {
            return;
        }
        // The context must already be set on this thread, because its column info, realm, row and
        // construction flags are copied without a null check.
        final BaseRealm.OooO0O0 context = (BaseRealm.OooO0O0) BaseRealm.OooOo00.get();
        this.OooOO0O = (OooO00o) context.OooO0OO;
        this.OooOO0o = new ProxyState<CSRealmSyncCommitWrapperModel>(this);
        OooOO0o.realm = context.OooO00o;
        OooOO0o.row = context.OooO0O0;
        OooOO0o.acceptDefaultValue = context.OooO0Oo;
        OooOO0o.excludeFields = context.OooO0o0;
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$commitId() {
        OooOO0o.realm.OooO0Oo();
        return (java.lang.String) OooOO0o.row.getString(OooOO0O.OooO0o0);
    }

    /**
     * While under construction, the value is dropped without writing anything. After that, every
     * call throws, so commitId can never be changed through this proxy.
     */
    @Override
    public final void realmSet$commitId(String value) {
        if (OooOO0o.underConstruction) {
            return;
        }
        // Primary key fields are not allowed to be changed after they have been set.
        OooOO0o.realm.OooO0Oo();
        throw new io.realm.exceptions.RealmException("Primary key field 'commitId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$modelId() {
        OooOO0o.realm.OooO0Oo();
        return (java.lang.String) OooOO0o.row.getString(OooOO0O.OooO0o);
    }

    /**
     * While under construction, the value is written only if acceptDefaultValue is set. It goes to
     * the table by row index: null through OooOoOO and other values through OooOoo0.
     */
    @Override
    public final void realmSet$modelId(String value) {
        if (OooOO0o.underConstruction) {
            if (!OooOO0o.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = OooOO0o.row;
            if (value == null) {
                row.getTable().OooOoOO(OooOO0O.OooO0o, row.getRowIndex());
            } else {
                row.getTable().OooOoo0(OooOO0O.OooO0o, row.getRowIndex(), value);
            }
            return;
        }

        // Outside construction, the realm is checked first, then null clears the column and any
        // other value replaces it.
        OooOO0o.realm.OooO0Oo();
        if (value == null) {
            OooOO0o.row.setNull(OooOO0O.OooO0o);
            return;
        }
        OooOO0o.row.setString(OooOO0O.OooO0o, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$jsonString() {
        OooOO0o.realm.OooO0Oo();
        return (java.lang.String) OooOO0o.row.getString(OooOO0O.OooO0oO);
    }

    /**
     * Follows the same construction and null rules as realmSet$modelId, but for the jsonString
     * column key OooO0oO.
     */
    @Override
    public final void realmSet$jsonString(String value) {
        if (OooOO0o.underConstruction) {
            if (!OooOO0o.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = OooOO0o.row;
            if (value == null) {
                row.getTable().OooOoOO(OooOO0O.OooO0oO, row.getRowIndex());
            } else {
                row.getTable().OooOoo0(OooOO0O.OooO0oO, row.getRowIndex(), value);
            }
            return;
        }

        OooOO0o.realm.OooO0Oo();
        if (value == null) {
            OooOO0o.row.setNull(OooOO0O.OooO0oO);
            return;
        }
        OooOO0o.row.setString(OooOO0O.OooO0oO, value);
    }

    /**
     * The column stores a long, so the cast keeps only the low 32 bits, and a stored value above
     * Integer.MAX_VALUE comes back as a different int.
     */
    @Override
    public final int realmGet$pushState() {
        OooOO0o.realm.OooO0Oo();
        return (int) OooOO0o.row.getLong(OooOO0O.OooO0oo);
    }

    /**
     * The value has no null case, so during construction it is written with OooOoO only when
     * acceptDefaultValue is set.
     */
    @Override
    public final void realmSet$pushState(int value) {
        if (OooOO0o.underConstruction) {
            if (!OooOO0o.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = OooOO0o.row;
            row.getTable().OooOoO(OooOO0O.OooO0oo, row.getRowIndex(), value);
            return;
        }

        OooOO0o.realm.OooO0Oo();
        OooOO0o.row.setLong(OooOO0O.OooO0oo, value);
    }

    @Override
    public final long realmGet$createTime() {
        OooOO0o.realm.OooO0Oo();
        return (long) OooOO0o.row.getLong(OooOO0O.OooO);
    }

    /**
     * Follows the same path as realmSet$pushState, but stores the full long in the createTime
     * column.
     */
    @Override
    public final void realmSet$createTime(long value) {
        if (OooOO0o.underConstruction) {
            if (!OooOO0o.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = OooOO0o.row;
            row.getTable().OooOoO(OooOO0O.OooO, row.getRowIndex(), value);
            return;
        }

        OooOO0o.realm.OooO0Oo();
        OooOO0o.row.setLong(OooOO0O.OooO, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final String toString() {
        // Returns early for a row that is not valid, so no getter is reached on such an object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Null strings print as the word null, for example CSRealmSyncCommitWrapperModel =
        // proxy[{commitId:a},{modelId:null},{jsonString:null},{pushState:0},{createTime:5}].
        StringBuilder stringBuilder = new StringBuilder("CSRealmSyncCommitWrapperModel = proxy[");
        stringBuilder.append("{commitId:");
        stringBuilder.append(realmGet$commitId() != null ? realmGet$commitId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modelId:");
        stringBuilder.append(realmGet$modelId() != null ? realmGet$modelId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jsonString:");
        stringBuilder.append(realmGet$jsonString() != null ? realmGet$jsonString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pushState:");
        stringBuilder.append(realmGet$pushState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ProxyState<?> getRenderer() { return OooOO0o; }

    /**
     * Uses the same path, table name and row index that equals compares, so two objects that are
     * equal give the same hash.
     */
    @Override
    public final int hashCode() {
        String realmName = OooOO0o.realm.OooOOO0.OooO0OO_3;
        String tableName = OooOO0o.row.getTable().OooOOO();
        long rowIndex = OooOO0o.row.getRowIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For rowIndex 4294967297 (2^32+1), the XOR of its two
        // halves is 1^1, so the low part becomes 0 and the term adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) {
            return false;
        }
        // Requires the exact same proxy class, not just any CSRealmSyncCommitWrapperModel.
        if (getClass() != o.getClass()) {
            return false;
        }
        OooO0o aCSRealmSyncCommitWrapperModel = (OooO0o)o;

        final String path = OooOO0o.realm.OooOOO0.OooO0OO_3;
        final String otherPath = aCSRealmSyncCommitWrapperModel.OooOO0o.realm.OooOOO0.OooO0OO_3;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Beyond the path, both realms must agree on OooOOoo() and on their version ID before the
        // rows are compared.
        if (OooOO0o.realm.OooOOoo() != aCSRealmSyncCommitWrapperModel.OooOO0o.realm.OooOOoo()) return false;
        if (!OooOO0o.realm.OooOOOO.getVersionID().equals(aCSRealmSyncCommitWrapperModel.OooOO0o.realm.OooOOOO.getVersionID())) return false;

        final String tableName = OooOO0o.row.getTable().OooOOO();
        final String otherTableName = aCSRealmSyncCommitWrapperModel.OooOO0o.row.getTable().OooOOO();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Objects are equal only when they point at the same row index in the same table, whatever
        // their field values are.
        if (OooOO0o.row.getRowIndex() != aCSRealmSyncCommitWrapperModel.OooOO0o.row.getRowIndex()) {
            return false;
        }

        return true;
    }

}
