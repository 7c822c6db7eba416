/*
 * Maps a RealmHistoryModel object onto a stored row with a string id, the strings date, year and
 * content, and an integer year_ce. refresh copies the realm, row, column indexes and two further
 * values from the context returned by BaseRealm.OooOo00.get() into columnInfo and a new
 * ProxyState. Every getter, setter, equals, hashCode and toString then goes through that state, so
 * refresh has to run first. Setters choose between a table write keyed by row index and a direct
 * row write on the OooO0O0 flag. Unlike the entries relation proxy, the string setters other than
 * id's store null instead of rejecting it. toString reads each field back through the getters.
 */
package io.realm;

import io.realm.RealmObject;
import com.calvotro.daysmatter.cosmi.Callbacks;
import com.calvotro.daysmatter.cosmi.ColumnInfo;
import com.calvotro.daysmatter.cosmi.ProxyState;
import com.calvotro.daysmatter.cosmi.models.RealmHistoryModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;

/**
 * columnInfo and proxyState stay null until refresh runs, and no accessor checks them.
 */
public final class RealmHistoryModelProxy extends RealmHistoryModel
    implements Callbacks{

    /**
     * Created once, at class initialization, from the five definitions in
     * createExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    public RealmHistoryModelProxy() {
        this.proxyState.OooO0O0();
    }

    @Override
    @SuppressWarnings("cast")
    public final void refresh() {
        // Once proxyState is set, refresh returns immediately, so calling it again does not rebind
        // to a newer context.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.OooOo00.get();
        // This cast throws ClassCastException when the context holds column info for another
        // model; every accessor uses the indexes taken from it.
        this.columnInfo = (HistoryModelColumnInfo) context.OooO0OO;

        this.proxyState = new ProxyState<RealmHistoryModel>(this);
        proxyState.OooO0o0 = context.OooO00o;
        proxyState.OooO0OO = context.OooO0O0;
        proxyState.OooO0o = context.OooO0Oo;
        proxyState.OooO0oO = context.OooO0o0;
    }

    @Override
    public final ProxyState<?> getRenderer() {
        return this.proxyState;
    }

    public HistoryModelColumnInfo columnInfo;
    /**
     * Holds the realm (OooO0o0), the row object (OooO0OO) and the flags OooO0O0 and OooO0o that
     * the setters test.
     */
    public ProxyState<RealmHistoryModel> proxyState;

    @Override
    public final String realmGet$id() {
        // Every getter calls OooO0Oo on the realm before reading its column from the row object.
        this.proxyState.OooO0o0.OooO0Oo();
        return this.proxyState.OooO0OO.OooOoO(this.columnInfo.idIndex);
    }

    @Override
    public final void realmSet$id(final String value) {
        // With OooO0O0 set, the call returns with no write. Otherwise the primary-key exception
        // follows the realm call for any value, so id is never written through this setter.
        if (this.proxyState.OooO0O0) {
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        throw new RealmException(
            "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$date() {
        this.proxyState.OooO0o0.OooO0Oo();
        return this.proxyState.OooO0OO.OooOoO(this.columnInfo.dateIndex);
    }

    @Override
    public final void realmSet$date(final String value) {
        // Table path (OooO0O0 set): skipped when OooO0o is false; null goes to OooOoOO with
        // dateIndex and the row index, and a string goes to OooOoo0. Row path: the realm call
        // comes first, then OooOOOO for null or OooO0oO for a string.
        if (this.proxyState.OooO0O0) {
            if (!this.proxyState.OooO0o) {
                return;
            }
            if (value == null) {
                this.proxyState.OooO0OO.OooOO0o().OooOoOO(
                    this.columnInfo.dateIndex,
                    this.proxyState.OooO0OO.OoooO0());
                return;
            }
            this.proxyState.OooO0OO.OooOO0o().OooOoo0(this.columnInfo.dateIndex,
                this.proxyState.OooO0OO.OoooO0(), value);
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        if (value == null) {
            this.proxyState.OooO0OO.OooOOOO(this.columnInfo.dateIndex);
            return;
        }
        this.proxyState.OooO0OO.OooO0oO(this.columnInfo.dateIndex, value);
    }

    @Override
    public final String realmGet$year() {
        this.proxyState.OooO0o0.OooO0Oo();
        return this.proxyState.OooO0OO.OooOoO(this.columnInfo.yearIndex);
    }

    @Override
    public final void realmSet$year(final String value) {
        // Same branching as realmSet$date, including the separate null call on each path, applied
        // to yearIndex.
        if (this.proxyState.OooO0O0) {
            if (!this.proxyState.OooO0o) {
                return;
            }
            if (value == null) {
                this.proxyState.OooO0OO.OooOO0o().OooOoOO(
                    this.columnInfo.yearIndex,
                    this.proxyState.OooO0OO.OoooO0());
                return;
            }
            this.proxyState.OooO0OO.OooOO0o().OooOoo0(this.columnInfo.yearIndex,
                this.proxyState.OooO0OO.OoooO0(), value);
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        if (value == null) {
            this.proxyState.OooO0OO.OooOOOO(this.columnInfo.yearIndex);
            return;
        }
        this.proxyState.OooO0OO.OooO0oO(this.columnInfo.yearIndex, value);
    }

    @Override
    public final int realmGet$year_ce() {
        this.proxyState.OooO0o0.OooO0Oo();
        // The column is read as a long and cast to int, which keeps only the low 32 bits; a stored
        // 4294967297 reads back as 1.
        return (int) this.proxyState.OooO0OO.OooOoO0(this.columnInfo.yearCeIndex);
    }

    @Override
    public final void realmSet$year_ce(final int value) {
        // The int is widened to long for both the table write (OooOoO) and the row write (OooOoo);
        // a primitive has no null case.
        if (this.proxyState.OooO0O0) {
            if (!this.proxyState.OooO0o) {
                return;
            }
            this.proxyState.OooO0OO.OooOO0o().OooOoO(this.columnInfo.yearCeIndex,
                this.proxyState.OooO0OO.OoooO0(), value);
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        this.proxyState.OooO0OO.OooOoo(this.columnInfo.yearCeIndex, value);
    }

    @Override
    public final String realmGet$content() {
        this.proxyState.OooO0o0.OooO0Oo();
        return this.proxyState.OooO0OO.OooOoO(this.columnInfo.contentIndex);
    }

    @Override
    public final void realmSet$content(final String value) {
        // Same branching as realmSet$date, applied to contentIndex.
        if (this.proxyState.OooO0O0) {
            if (!this.proxyState.OooO0o) {
                return;
            }
            if (value == null) {
                this.proxyState.OooO0OO.OooOO0o().OooOoOO(
                    this.columnInfo.contentIndex,
                    this.proxyState.OooO0OO.OoooO0());
                return;
            }
            this.proxyState.OooO0OO.OooOO0o().OooOoo0(this.columnInfo.contentIndex,
                this.proxyState.OooO0OO.OoooO0(), value);
            return;
        }
        this.proxyState.OooO0o0.OooO0Oo();
        if (value == null) {
            this.proxyState.OooO0OO.OooOOOO(this.columnInfo.contentIndex);
            return;
        }
        this.proxyState.OooO0OO.OooO0oO(this.columnInfo.contentIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 5 passed here equals the number of properties added below.
        final OsObjectSchemaInfo.OooO00o builder = new OsObjectSchemaInfo.OooO00o("RealmHistoryModel", 5);
        // Only id passes true as the first flag. Only year_ce, the one integer, passes true as the
        // second; the three string fields whose setters accept null pass false for both.
        builder.OooO00o("id", RealmFieldType.STRING, true, false);
        builder.OooO00o("date", RealmFieldType.STRING, false, false);
        builder.OooO00o("year", RealmFieldType.STRING, false, false);
        builder.OooO00o("year_ce", RealmFieldType.INTEGER, false, true);
        builder.OooO00o("content", RealmFieldType.STRING, false, false);
        return builder.OooO0O0();
    }

    /**
     * Holds one long column index per property, read by the accessors. refresh takes this instance
     * from the context.
     */
    public static final class HistoryModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long dateIndex;
        public long yearIndex;
        public long yearCeIndex;
        public long contentIndex;

        @Override
        @SuppressWarnings("cast")
        public final void copy(ColumnInfo columnInfo, ColumnInfo otherInfo) {
            // Both arguments are cast, so column info of another model throws ClassCastException;
            // indexes are copied from the first argument into the second.
            final HistoryModelColumnInfo src = (HistoryModelColumnInfo) columnInfo;
            final HistoryModelColumnInfo dst = (HistoryModelColumnInfo) otherInfo;
            dst.idIndex = src.idIndex;
            dst.dateIndex = src.dateIndex;
            dst.yearIndex = src.yearIndex;
            dst.yearCeIndex = src.yearCeIndex;
            dst.contentIndex = src.contentIndex;
        }

        public HistoryModelColumnInfo(int capacity, boolean mutable) {
            super(capacity, mutable);
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class test, rather than instanceof, rejects subclasses as well as unrelated
        // types, so a.equals(b) and b.equals(a) agree.
        if (obj == null || RealmHistoryModelProxy.class != obj.getClass()) {
            return false;
        }
        final RealmHistoryModelProxy aRealmHistoryModel = (RealmHistoryModelProxy) obj;
        final BaseRealm aRealm = this.proxyState.OooO0o0;
        final BaseRealm otherRealm = aRealmHistoryModel.proxyState.OooO0o0;
        final String path = aRealm.OooOOO0.OooO0OO_3;
        final String otherPath = otherRealm.OooOOO0.OooO0OO_3;
        // A null path on both sides counts as a match; a null path on one side does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (aRealm.OooOOoo() != otherRealm.OooOOoo()) {
            return false;
        }
        // Different versions of the same file make proxies unequal, even for the same row.
        if (!aRealm.OooOOOO.getVersionID().equals(otherRealm.OooOOOO.getVersionID())) {
            return false;
        }

        final String aTableName = this.proxyState.OooO0OO.OooOO0o().OooOOO();
        final String anotherTableName = aRealmHistoryModel.proxyState.OooO0OO.OooOO0o().OooOOO();
        if (aTableName != null ? !aTableName.equals(anotherTableName) : anotherTableName != null) {
            return false;
        }

        // Equality ends on the row index, so two proxies on the same table and version match only
        // when they address the same row.
        return this.proxyState.OooO0OO.OoooO0() == aRealmHistoryModel.proxyState.OooO0OO.OoooO0();
    }

    @Override
    public final int hashCode() {
        final String realmName = this.proxyState.OooO0o0.OooOOO0.OooO0OO_3;
        final String tableName = this.proxyState.OooO0OO.OooOO0o().OooOOO();
        final long rowIndex = this.proxyState.OooO0OO.OoooO0();

        // Hashes only the path, table name and row index, all of which equals also checks, so
        // equal proxies share a hash. With null names and row index 7, the result is 16337*31+7 =
        // 506454.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        // Invalid objects return this fixed text before any getter is called on them.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as RealmHistoryModel =
        // proxy[{id:a},{date:null},{year:null},{year_ce:12},{content:x}], with null strings
        // written as the word null.
        final StringBuilder stringBuilder = new StringBuilder("RealmHistoryModel = proxy[");
        stringBuilder.append("{id:");
        // A non-null string getter runs twice, once for the test and once for the append, so each
        // such field costs two realm calls and two reads.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{year:");
        stringBuilder.append(realmGet$year() != null ? realmGet$year() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{year_ce:");
        stringBuilder.append(realmGet$year_ce());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
