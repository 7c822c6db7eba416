/*
 * Maps a RealmEntriesRelationModel object onto a stored row with four columns: a string id, the
 * strings mainID and subID, and an integer timeStamp. refresh takes the realm, row, column indexes
 * and two further values from the context returned by BaseRealm.OooOo00.get(), and puts them into
 * columnInfo and a new ProxyState. Every accessor, equals and hashCode then reads through that
 * state, so refresh has to run before any of them. Getters call OooO0Oo on the realm and then read
 * the column whose index columnInfo holds. Setters choose between a table write keyed by row index
 * and a direct row write, depending on the OooO0O0 flag.
 */
package io.realm;

import com.calvotro.daysmatter.cosmi.Callbacks;
import com.calvotro.daysmatter.cosmi.ColumnInfo;
import com.calvotro.daysmatter.cosmi.ProxyState;
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;

/**
 * columnInfo and proxyState are null until refresh runs, and no accessor checks them before
 * dereferencing.
 */
public final class RealmEntriesRelationProxy extends RealmEntriesRelationModel
    implements Callbacks{

    /**
     * Built once, when the class initializes, from the four property definitions in
     * createExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    public RealmEntriesRelationProxy() {
        this.proxyState.OooO0O0();
    }

    @Override
    @SuppressWarnings("cast")
    public final void refresh() {
        // Once proxyState exists, refresh returns at once, so a second call keeps the first
        // context's realm and row instead of binding to a newer context.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.OooOo00.get();
        // The cast throws ClassCastException if the context carries column info for another model
        // type; the indexes taken here are the ones every getter and setter uses.
        this.columnInfo = (EntriesRelationColumnInfo) context.OooO0OO;

        this.proxyState = new ProxyState<RealmEntriesRelationModel>(this);
        proxyState.OooO0o0 = context.OooO00o;
        proxyState.OooO0OO = context.OooO0O0;
        proxyState.OooO0o = context.OooO0Oo;
        proxyState.OooO0oO = context.OooO0o0;
    }

    @Override
    public final ProxyState<?> getRenderer() {
        return this.proxyState;
    }

    /**
     * Column indexes for this model, passed to the row or table on each read and write, so a
     * mismatched instance would address the wrong columns.
     */
    public EntriesRelationColumnInfo columnInfo;
    /**
     * Holds the realm (OooO0o0), the row object (OooO0OO) and the flags OooO0O0 and OooO0o that
     * every setter branches on.
     */
    public ProxyState<RealmEntriesRelationModel> proxyState;

    @Override
    public final String realmGet$id() {
        // Each getter makes this call on the realm before reading; the read itself goes to the row
        // at idIndex.
        this.proxyState.OooO0o0.OooO0Oo();
        return this.proxyState.OooO0OO.OooOoO(this.columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(final String value) {
        // With OooO0O0 set, the call returns without writing anything. Otherwise the realm call
        // runs and the primary-key exception is thrown whatever value was passed, so id can never
        // be written through this setter.
        if (this.proxyState.OooO0O0) {
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        throw new RealmException(
            "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$mainID() {
        this.proxyState.OooO0o0.OooO0Oo();
        return this.proxyState.OooO0OO.OooOoO(this.columnInfo.mainIDIndex);
    }

    @Override
    public final void realmSet$mainID(final String value) {
        // With OooO0O0 set, the write goes to the table at mainIDIndex and the row index, and it
        // is skipped silently when OooO0o is false. Without OooO0O0, the write goes straight to
        // the row after the realm call. Both paths reject null with IllegalArgumentException.
        if (this.proxyState.OooO0O0) {
            if (!this.proxyState.OooO0o) {
                return;
            }
            if (value == null) {
                throw new IllegalArgumentException(
                    "Trying to set non-nullable field 'mainID' to null.");
            }
            this.proxyState.OooO0OO.OooOO0o().OooOoo0(this.columnInfo.mainIDIndex,
                this.proxyState.OooO0OO.OoooO0(), value);
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        // The realm call just above runs before this null check, so a null value still passes
        // through it before the exception is raised.
        if (value == null) {
            throw new IllegalArgumentException(
                "Trying to set non-nullable field 'mainID' to null.");
        }
        this.proxyState.OooO0OO.OooO0oO(this.columnInfo.mainIDIndex, value);
    }

    @Override
    public final String realmGet$subID() {
        this.proxyState.OooO0o0.OooO0Oo();
        return this.proxyState.OooO0OO.OooOoO(this.columnInfo.subIDIndex);
    }

    @Override
    public final void realmSet$subID(final String value) {
        // Same two-path logic and null rejection as realmSet$mainID, applied to subIDIndex.
        if (this.proxyState.OooO0O0) {
            if (!this.proxyState.OooO0o) {
                return;
            }
            if (value == null) {
                throw new IllegalArgumentException(
                    "Trying to set non-nullable field 'subID' to null.");
            }
            this.proxyState.OooO0OO.OooOO0o().OooOoo0(this.columnInfo.subIDIndex,
                this.proxyState.OooO0OO.OoooO0(), value);
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        if (value == null) {
            throw new IllegalArgumentException(
                "Trying to set non-nullable field 'subID' to null.");
        }
        this.proxyState.OooO0OO.OooO0oO(this.columnInfo.subIDIndex, value);
    }

    @Override
    public final long realmGet$timeStamp() {
        this.proxyState.OooO0o0.OooO0Oo();
        // The integer column is returned as a Java long with no narrowing.
        return this.proxyState.OooO0OO.OooOoO0(this.columnInfo.timeStampIndex);
    }

    @Override
    public final void realmSet$timeStamp(final long value) {
        // A primitive long cannot be null, so neither path checks for it; the table path writes
        // with OooOoO and the row path writes with OooOoo.
        if (this.proxyState.OooO0O0) {
            if (!this.proxyState.OooO0o) {
                return;
            }
            this.proxyState.OooO0OO.OooOO0o().OooOoO(this.columnInfo.timeStampIndex,
                this.proxyState.OooO0OO.OoooO0(), value);
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        this.proxyState.OooO0OO.OooOoo(this.columnInfo.timeStampIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 passed here equals the number of OooO00o property calls that follow.
        final OsObjectSchemaInfo.OooO00o builder = new OsObjectSchemaInfo.OooO00o("RealmEntriesRelationModel", 4);
        // Only id passes true as the first flag. All four pass true as the second, including
        // mainID and subID, whose setters reject null.
        builder.OooO00o("id", RealmFieldType.STRING, true, true);
        builder.OooO00o("mainID", RealmFieldType.STRING, false, true);
        builder.OooO00o("subID", RealmFieldType.STRING, false, true);
        builder.OooO00o("timeStamp", RealmFieldType.INTEGER, false, true);
        return builder.OooO0O0();
    }

    /**
     * Holds one long column index per property. refresh takes an instance of this type from the
     * context, and the accessors read their indexes from it.
     */
    public static final class EntriesRelationColumnInfo extends ColumnInfo {
        public long idIndex;
        public long mainIDIndex;
        public long subIDIndex;
        public long timeStampIndex;

        @Override
        @SuppressWarnings("cast")
        public final void copy(ColumnInfo columnInfo, ColumnInfo otherInfo) {
            // Both arguments are cast, so column info of another model throws ClassCastException;
            // the indexes move from the first argument into the second.
            final EntriesRelationColumnInfo src = (EntriesRelationColumnInfo) columnInfo;
            final EntriesRelationColumnInfo dst = (EntriesRelationColumnInfo) otherInfo;
            dst.idIndex = src.idIndex;
            dst.mainIDIndex = src.mainIDIndex;
            dst.subIDIndex = src.subIDIndex;
            dst.timeStampIndex = src.timeStampIndex;
        }

        public EntriesRelationColumnInfo(int capacity, boolean mutable) {
            super(capacity, mutable);
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final boolean equals(final Object obj) {
        // Identity short-circuits the check. After that, the exact-class test rejects both
        // unrelated types and subclasses, which keeps equals symmetric.
        if (this == obj) {
            return true;
        }
        if (obj == null || RealmEntriesRelationProxy.class != obj.getClass()) {
            return false;
        }
        final RealmEntriesRelationProxy aRealmEntriesRelation = (RealmEntriesRelationProxy) obj;
        final BaseRealm aRealm = this.proxyState.OooO0o0;
        final BaseRealm otherRealm = aRealmEntriesRelation.proxyState.OooO0o0;
        final String path = aRealm.OooOOO0.OooO0OO_3;
        final String otherPath = otherRealm.OooOOO0.OooO0OO_3;
        // Paths are compared null-safely: two null paths count as equal, while one null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (aRealm.OooOOoo() != otherRealm.OooOOoo()) {
            return false;
        }
        // Proxies from the same file but at different versions (getVersionID on OooOOOO) are
        // unequal, even when they point at the same row.
        if (!aRealm.OooOOOO.getVersionID().equals(otherRealm.OooOOOO.getVersionID())) {
            return false;
        }

        final String aTableName = this.proxyState.OooO0OO.OooOO0o().OooOOO();
        final String anotherTableName = aRealmEntriesRelation.proxyState.OooO0OO.OooOO0o().OooOOO();
        if (aTableName != null ? !aTableName.equals(anotherTableName) : anotherTableName != null) {
            return false;
        }

        // The final test compares the row index from OoooO0(), so proxies are equal only when they
        // pass every earlier check and point at the same row.
        return this.proxyState.OooO0OO.OoooO0() == aRealmEntriesRelation.proxyState.OooO0OO.OoooO0();
    }

    @Override
    public final int hashCode() {
        final String realmName = this.proxyState.OooO0o0.OooOOO0.OooO0OO_3;
        final String tableName = this.proxyState.OooO0OO.OooOO0o().OooOOO();
        final long rowIndex = this.proxyState.OooO0OO.OoooO0();

        // Uses the path, table name and row index, a subset of what equals compares, so equal
        // proxies hash alike. With both names null and rowIndex 5, the result goes 17, then 527,
        // then 16337, then 16337*31+5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its two halves; rowIndex 4294967299
        // (2^32+3) gives 1 XOR 3 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
