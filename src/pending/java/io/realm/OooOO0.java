/*
 * Binds a RealmDefaultEntriesRelationModel object to a table row with three fields: id, eventID
 * and createdAt. The static block creates each persisted property natively and attaches them to a
 * schema info, with no computed properties. refresh() fills the column keys and ProxyState from
 * the current object context, and it must run before any accessor. Getters and setters go through
 * that state, the id setter rejects changes, and equals, hashCode and toString build on the same
 * accessors.
 */
package io.realm;

import io.realm.RealmObject;
import com.calvotro.daysmatter.cosmi.ColumnInfo;
import com.calvotro.daysmatter.cosmi.Callbacks;
import com.calvotro.daysmatter.cosmi.ProxyState;
import com.calvotro.daysmatter.cosmi.RealmObjectAccessor;
import com.calvotro.daysmatter.cosmi.models.RealmDefaultEntriesRelationModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;

public final class OooOO0 extends RealmDefaultEntriesRelationModel
    implements Callbacks {

    public static final OsObjectSchemaInfo OooOOO0;

    /**
     * Column keys cast from the context in refresh(); the accessors use them to pick columns.
     */
    public OooOO0.OooO00o OooOO0O;
    /**
     * Stays null until refresh() sets it, and refresh() skips all work once it is set.
     */
    public ProxyState<RealmDefaultEntriesRelationModel> OooOO0o;

    /**
     * Keys by use in the accessors: OooO0o0 id, OooO0o eventID, OooO0oO createdAt.
     */
    public static final class OooO00o extends ColumnInfo {
        public long OooO0o0;
        public long OooO0o;
        public long OooO0oO;

        public OooO00o(int capacity, boolean isMutable) {
            super(capacity, isMutable);
        }

        @Override
        public final void OooO0O0(ColumnInfo src, ColumnInfo dst) {
            OooOO0.OooO00o srcInfo = (OooOO0.OooO00o) src;
            OooOO0.OooO00o dstInfo = (OooOO0.OooO00o) dst;
            dstInfo.OooO0o0 = srcInfo.OooO0o0;
            dstInfo.OooO0o = srcInfo.OooO0o;
            dstInfo.OooO0oO = srcInfo.OooO0oO;
        }
    }

    // Schema of the persisted fields of RealmDefaultEntriesRelationModel
    static {
        // Empty, so the schema declares no computed properties.
        long[] computedProperties = new long[0];
        RealmFieldType idType = RealmFieldType.STRING;
        // id is the only property with the fourth argument true, matching the setter that refuses
        // to change it; the flag given to Property.OooO00o is true for id and createdAt and false
        // for eventID.
        long idProperty = Property.nativeCreatePersistedProperty("id", "", Property.OooO00o(idType, true), true, false);
        RealmFieldType eventIdType = RealmFieldType.STRING;
        long eventIdProperty = Property.nativeCreatePersistedProperty("eventID", "", Property.OooO00o(eventIdType, false), false, false);
        RealmFieldType createdAtType = RealmFieldType.INTEGER;
        long createdAtProperty = Property.nativeCreatePersistedProperty("createdAt", "", Property.OooO00o(createdAtType, true), false, false);
        // The property handles are passed on in this order: id, eventID, createdAt.
        long[] persistedProperties = new long[]{idProperty, eventIdProperty, createdAtProperty};

        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("", "RealmDefaultEntriesRelationModel", false);
        // Attaches the handles to the schema through its OooOO0O field; the schema is published in
        // OooOOO0 only after this call.
        OsObjectSchemaInfo.OooO00o(schemaInfo.OooOO0O, persistedProperties, computedProperties);
        OooOOO0 = schemaInfo;
    }

    public OooOO0() {
        OooOO0o.OooO0O0();
    }

    @Override
    public final void refresh() {
        // A second call keeps the first context and does not read a new one.
        if (OooOO0o != null) return;
        final BaseRealm.RealmObjectContext context = BaseRealm.OooOo00.get();
        OooOO0O = (OooOO0.OooO00o) context.OooO0OO;
        OooOO0o = new ProxyState<RealmDefaultEntriesRelationModel>(this);
        OooOO0o.OooO0o0 = context.OooO00o;
        OooOO0o.OooO0OO = context.OooO0O0;
        OooOO0o.OooO0o = context.OooO0Oo;
        OooOO0o.OooO0oO = context.OooO0o0;
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$id() {
        // Calls OooO0Oo() before reading, the same as every getter and every direct-path setter.
        OooOO0o.OooO0o0.OooO0Oo();
        return (java.lang.String) OooOO0o.OooO0OO.OooOoO(OooOO0O.OooO0o0);
    }

    @Override
    public final void realmSet$id(String value) {
        // The value is ignored in the OooO0O0 state; otherwise the call throws RealmException
        // after OooO0Oo(), so id keeps the value the row was created with.
        if (!OooOO0o.OooO0O0) {
            OooOO0o.OooO0o0.OooO0Oo();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
        // Do nothing.
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$eventID() {
        OooOO0o.OooO0o0.OooO0Oo();
        return (java.lang.String) OooOO0o.OooO0OO.OooOoO(OooOO0O.OooO0o);
    }

    @Override
    public final void realmSet$eventID(String value) {
        // With OooO0O0 set, the write goes to the table at row OoooO0() and is dropped silently
        // unless OooO0o is also set; otherwise OooO0Oo() runs first and the accessor writes
        // directly.
        if (OooOO0o.OooO0O0) {
            if (!OooOO0o.OooO0o) {
                return;
            }
            RealmObjectAccessor accessor = OooOO0o.OooO0OO;
            if (value == null) {
                accessor.OooOO0o().OooOoOO(OooOO0O.OooO0o, accessor.OoooO0());
            } else {
                accessor.OooOO0o().OooOoo0(OooOO0O.OooO0o, accessor.OoooO0(), value);
            }
            return;
        }

        OooOO0o.OooO0o0.OooO0Oo();
        if (value == null) {
            OooOO0o.OooO0OO.OooOOOO(OooOO0O.OooO0o);
        } else {
            OooOO0o.OooO0OO.OooO0oO(OooOO0O.OooO0o, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$createdAt() {
        OooOO0o.OooO0o0.OooO0Oo();
        return (long) OooOO0o.OooO0OO.OooOoO0(OooOO0O.OooO0oO);
    }

    @Override
    public final void realmSet$createdAt(long value) {
        if (OooOO0o.OooO0O0) {
            if (!OooOO0o.OooO0o) {
                return;
            }
            RealmObjectAccessor accessor = OooOO0o.OooO0OO;
            // createdAt is stored as a full long, so it is not narrowed on the way in or out.
            accessor.OooOO0o().OooOoO(OooOO0O.OooO0oO, accessor.OoooO0(), value);
            return;
        }

        OooOO0o.OooO0o0.OooO0Oo();
        OooOO0o.OooO0OO.OooOoo(OooOO0O.OooO0oO, value);
    }

    @Override
    public final ProxyState<?> getRenderer() {
        return OooOO0o;
    }

    @Override
    public final int hashCode() {
        // Built from the same path, table name and row index that equals() compares, so equal
        // objects share a hash.
        String realmName = OooOO0o.OooO0o0.OooOOO0.OooO0OO_3;
        String tableName = OooOO0o.OooO0OO.OooOO0o().OooOOO();
        long rowIndex = OooOO0o.OooO0OO.OoooO0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits; row 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so a subclass never equals this proxy.
        if (OooOO0.class != o.getClass()) return false;

        OooOO0 aRealmDefaultEntriesRelationModel = (OooOO0)o;

        String path = OooOO0o.OooO0o0.OooOOO0.OooO0OO_3;
        String otherPath = aRealmDefaultEntriesRelationModel.OooOO0o.OooO0o0.OooOOO0.OooO0OO_3;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // The same row read at two different versions compares unequal.
        if (OooOO0o.OooO0o0.OooOOoo() != aRealmDefaultEntriesRelationModel.OooOO0o.OooO0o0.OooOOoo()) return false;
        if (!OooOO0o.OooO0o0.OooOOOO.getVersionID().equals(aRealmDefaultEntriesRelationModel.OooOO0o.OooO0o0.OooOOOO.getVersionID())) return false;

        String tableName = OooOO0o.OooO0OO.OooOO0o().OooOOO();
        String otherTableName = aRealmDefaultEntriesRelationModel.OooOO0o.OooO0OO.OooOO0o().OooOOO();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (OooOO0o.OooO0OO.OoooO0() != aRealmDefaultEntriesRelationModel.OooOO0o.OooO0OO.OoooO0()) return false;

        return true;
    }

    @Override
    public final String toString() {
        // Returns early before any getter reads the row.
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("RealmDefaultEntriesRelationModel = proxy[");
        stringBuilder.append("{id:");
        // A null id still prints as "null", because StringBuilder appends null that way.
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventID:");
        // eventID is read twice, once for the test and once for the value; the output looks like
        // RealmDefaultEntriesRelationModel = proxy[{id:a},{eventID:null},{createdAt:0}].
        stringBuilder.append(realmGet$eventID() != null ? realmGet$eventID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
