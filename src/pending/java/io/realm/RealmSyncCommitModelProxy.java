/*
 * Maps a RealmSyncCommitModel object onto a stored row with a string commitId, a string jsonString
 * that can be null, and an integer createTime. Unlike the other two proxies, its schema is built
 * from natively created property handles instead of a builder. refresh fills columnInfo and a new
 * ProxyState from the context returned by BaseRealm.OooOo00.get(), and every accessor, equals,
 * hashCode and toString reads through that state afterwards. Setters take one of two paths chosen
 * by OooO0O0. commitId cannot be written through its setter, and jsonString accepts null.
 */
package io.realm;

import io.realm.RealmObject;
import com.calvotro.daysmatter.cosmi.Callbacks;
import com.calvotro.daysmatter.cosmi.ColumnInfo;
import com.calvotro.daysmatter.cosmi.ProxyState;
import com.calvotro.daysmatter.cosmi.models.RealmSyncCommitModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;

/**
 * columnInfo and proxyState are null until refresh assigns them; accessors dereference both
 * directly.
 */
public final class RealmSyncCommitModelProxy extends RealmSyncCommitModel
    implements Callbacks{

    /**
     * Evaluated once, at class initialization, from the three natively created properties.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    public RealmSyncCommitModelProxy() {
        this.proxyState.OooO0O0();
    }

    @Override
    @SuppressWarnings("cast")
    public final void refresh() {
        // A proxy that already has proxyState keeps it; refresh does nothing on later calls.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.OooOo00.get();
        // The context's column info must be a SyncCommitModelColumnInfo, or this cast throws
        // ClassCastException.
        this.columnInfo = (SyncCommitModelColumnInfo) context.OooO0OO;

        this.proxyState = new ProxyState<RealmSyncCommitModel>(this);
        proxyState.OooO0o0 = context.OooO00o;
        proxyState.OooO0OO = context.OooO0O0;
        proxyState.OooO0o = context.OooO0Oo;
        proxyState.OooO0oO = context.OooO0o0;
    }

    @Override
    public final ProxyState<?> getRenderer() {
        return this.proxyState;
    }

    public SyncCommitModelColumnInfo columnInfo;
    /**
     * Holds the realm (OooO0o0), the row object (OooO0OO), and the flags OooO0O0 and OooO0o that
     * the setters branch on.
     */
    public ProxyState<RealmSyncCommitModel> proxyState;

    @Override
    public final String realmGet$commitId() {
        // OooO0Oo runs on the realm before each read; the read then goes to the row at
        // commitIdIndex.
        this.proxyState.OooO0o0.OooO0Oo();
        return this.proxyState.OooO0OO.OooOoO(this.columnInfo.commitIdIndex);
    }

    @Override
    public final void realmSet$commitId(final String value) {
        // With OooO0O0 set, the value is ignored. Otherwise the realm call runs and the
        // RealmException is thrown for any value, including the current one.
        if (this.proxyState.OooO0O0) {
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        throw new RealmException(
            "Primary key field 'commitId' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$jsonString() {
        this.proxyState.OooO0o0.OooO0Oo();
        return this.proxyState.OooO0OO.OooOoO(this.columnInfo.jsonStringIndex);
    }

    @Override
    public final void realmSet$jsonString(final String value) {
        // Table path (OooO0O0 set): skipped when OooO0o is false; null goes to OooOoOO and a
        // string goes to OooOoo0, both with the row index. Row path: the realm call, then OooOOOO
        // for null or OooO0oO for a string.
        if (this.proxyState.OooO0O0) {
            if (!this.proxyState.OooO0o) {
                return;
            }
            if (value == null) {
                this.proxyState.OooO0OO.OooOO0o().OooOoOO(
                    this.columnInfo.jsonStringIndex,
                    this.proxyState.OooO0OO.OoooO0());
                return;
            }
            this.proxyState.OooO0OO.OooOO0o().OooOoo0(this.columnInfo.jsonStringIndex,
                this.proxyState.OooO0OO.OoooO0(), value);
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        if (value == null) {
            this.proxyState.OooO0OO.OooOOOO(this.columnInfo.jsonStringIndex);
            return;
        }
        this.proxyState.OooO0OO.OooO0oO(this.columnInfo.jsonStringIndex, value);
    }

    @Override
    public final long realmGet$createTime() {
        this.proxyState.OooO0o0.OooO0Oo();
        // Returned as a long straight from the row, with no cast.
        return this.proxyState.OooO0OO.OooOoO0(this.columnInfo.createTimeIndex);
    }

    @Override
    public final void realmSet$createTime(final long value) {
        // A primitive long cannot be null, so there is no null branch; the table path uses OooOoO
        // and the row path uses OooOoo.
        if (this.proxyState.OooO0O0) {
            if (!this.proxyState.OooO0o) {
                return;
            }
            this.proxyState.OooO0OO.OooOO0o().OooOoO(this.columnInfo.createTimeIndex,
                this.proxyState.OooO0OO.OoooO0(), value);
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        this.proxyState.OooO0OO.OooOoo(this.columnInfo.createTimeIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Computed properties are an empty array, so the schema holds only the three persisted
        // ones. Only commitId passes true as the first flag to nativeCreatePersistedProperty, and
        // only the integer createTime passes true to Property.OooO00o.
        final long[] computedProperties = new long[0];
        // Properties are created natively and attached to the schema by their handles.
        final long[] persistedProperties = {
            Property.nativeCreatePersistedProperty("commitId", "",
                Property.OooO00o(RealmFieldType.STRING, false), true, false),
            Property.nativeCreatePersistedProperty("jsonString", "",
                Property.OooO00o(RealmFieldType.STRING, false), false, false),
            Property.nativeCreatePersistedProperty("createTime", "",
                Property.OooO00o(RealmFieldType.INTEGER, true), false, false)
        };
        // The schema is created under the name RealmSyncCommitModel with no properties; the next
        // call attaches the handles through its OooOO0O field before it is returned.
        final OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "RealmSyncCommitModel", false);
        OsObjectSchemaInfo.OooO00o(info.OooOO0O, persistedProperties, computedProperties);
        return info;
    }

    /**
     * Holds one long column index per property, used by every getter and setter.
     */
    public static final class SyncCommitModelColumnInfo extends ColumnInfo {
        public long commitIdIndex;
        public long jsonStringIndex;
        public long createTimeIndex;

        @Override
        @SuppressWarnings("cast")
        public final void copy(ColumnInfo columnInfo, ColumnInfo otherInfo) {
            // A ColumnInfo of any other model fails these casts with ClassCastException; values
            // flow from the first argument to the second.
            final SyncCommitModelColumnInfo src = (SyncCommitModelColumnInfo) columnInfo;
            final SyncCommitModelColumnInfo dst = (SyncCommitModelColumnInfo) otherInfo;
            dst.commitIdIndex = src.commitIdIndex;
            dst.jsonStringIndex = src.jsonStringIndex;
            dst.createTimeIndex = src.createTimeIndex;
        }

        public SyncCommitModelColumnInfo(int capacity, boolean mutable) {
            super(capacity, mutable);
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class comparison excludes subclasses, so equality stays symmetric.
        if (obj == null || RealmSyncCommitModelProxy.class != obj.getClass()) {
            return false;
        }
        final RealmSyncCommitModelProxy aRealmSyncCommitModel = (RealmSyncCommitModelProxy) obj;
        final BaseRealm aRealm = this.proxyState.OooO0o0;
        final BaseRealm otherRealm = aRealmSyncCommitModel.proxyState.OooO0o0;
        final String path = aRealm.OooOOO0.OooO0OO_3;
        final String otherPath = otherRealm.OooOOO0.OooO0OO_3;
        // Null-safe path comparison: both null match, one null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (aRealm.OooOOoo() != otherRealm.OooOOoo()) {
            return false;
        }
        // Proxies taken at different versions are unequal even when they address the same row.
        if (!aRealm.OooOOOO.getVersionID().equals(otherRealm.OooOOOO.getVersionID())) {
            return false;
        }

        final String aTableName = this.proxyState.OooO0OO.OooOO0o().OooOOO();
        final String anotherTableName = aRealmSyncCommitModel.proxyState.OooO0OO.OooOO0o().OooOOO();
        if (aTableName != null ? !aTableName.equals(anotherTableName) : anotherTableName != null) {
            return false;
        }

        // The decision ends on the row index, after the path, the OooOOoo results, the version and
        // the table name have all matched.
        return this.proxyState.OooO0OO.OoooO0() == aRealmSyncCommitModel.proxyState.OooO0OO.OoooO0();
    }

    @Override
    public final int hashCode() {
        final String realmName = this.proxyState.OooO0o0.OooOOO0.OooO0OO_3;
        final String tableName = this.proxyState.OooO0OO.OooOO0o().OooOOO();
        final long rowIndex = this.proxyState.OooO0OO.OoooO0();

        // Combines the path, table name and row index, all compared by equals, so equal proxies
        // always hash the same.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the two 32-bit halves of rowIndex; a row index of -1 gives 0xFFFFFFFF XOR
        // 0xFFFFFFFF in the low word, so this term contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        // An invalid object yields this fixed text, and no getter is called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder("RealmSyncCommitModel = proxy[");
        stringBuilder.append("{commitId:");
        stringBuilder.append(realmGet$commitId() != null ? realmGet$commitId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jsonString:");
        stringBuilder.append(realmGet$jsonString() != null ? realmGet$jsonString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        // createTime is a primitive, so it is appended directly without a null test.
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
