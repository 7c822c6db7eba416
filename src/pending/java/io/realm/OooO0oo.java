/*
 * Maps one persisted RealmDateCateModel object onto a row of a stored table. A static block builds
 * the eight-field schema. A nested column-info class holds one column key per field. Each
 * realmGet$/realmSet$ pair reads or writes its field through the row accessor held in a
 * ProxyState. refresh() must run before any accessor, because it fills OooOO0O and OooOO0o from
 * the context returned by BaseRealm.OooOo00.get(). Setters take one of two paths depending on
 * OooOO0o.OooO0O0, and equals and hashCode use the realm path, table name and row index rather
 * than field values.
 */
package io.realm;

import com.calvotro.daysmatter.cosmi.ColumnInfo;
import com.calvotro.daysmatter.cosmi.Callbacks;
import com.calvotro.daysmatter.cosmi.ProxyState;
import com.calvotro.daysmatter.cosmi.RealmObjectAccessor;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;

public final class OooO0oo extends RealmDateCateModel
    implements Callbacks {

    /**
     * Built once in the static block below and shared by every instance.
     */
    public static final OsObjectSchemaInfo OooOOO0;

    /**
     * Column keys for this object's table, cast from the context in refresh(); every getter and
     * setter picks its column from one of these fields.
     */
    public OooO0oo.OooO00o OooOO0O;
    /**
     * Per-object proxy state; null until refresh() fills it, and refresh() treats a non-null value
     * as already initialised.
     */
    public ProxyState<RealmDateCateModel> OooOO0o;

    /**
     * One column key per persisted field, matched by use in the accessors: OooO0o0 categoryId,
     * OooO0o catName, OooO0oO createdAt, OooO0oo lastModified, OooO buildInCateId, OooOO0
     * displayOrder, OooOO0O defaultCover, OooOO0o icon.
     */
    public static final class OooO00o extends ColumnInfo {
        public long OooO0o0;
        public long OooO0o;
        public long OooO0oO;
        public long OooO0oo;
        public long OooO;
        public long OooOO0;
        public long OooOO0O;
        public long OooOO0o;

        public OooO00o(int capacity, boolean isMutable) {
            super(capacity, isMutable);
        }

        @Override
        public final void OooO0O0(ColumnInfo src, ColumnInfo dst) {
            OooO0oo.OooO00o srcInfo = (OooO0oo.OooO00o) src;
            OooO0oo.OooO00o dstInfo = (OooO0oo.OooO00o) dst;
            dstInfo.OooO0o0 = srcInfo.OooO0o0;
            dstInfo.OooO0o = srcInfo.OooO0o;
            dstInfo.OooO0oO = srcInfo.OooO0oO;
            dstInfo.OooO0oo = srcInfo.OooO0oo;
            dstInfo.OooO = srcInfo.OooO;
            dstInfo.OooOO0 = srcInfo.OooOO0;
            dstInfo.OooOO0O = srcInfo.OooOO0O;
            dstInfo.OooOO0o = srcInfo.OooOO0o;
        }
    }

    // Schema of the persisted fields of RealmDateCateModel
    static {
        // The count 8 matches the eight fields added below.
        OsObjectSchemaInfo.OooO00o builder = new OsObjectSchemaInfo.OooO00o(
            "RealmDateCateModel", 8);
        RealmFieldType categoryIdType = RealmFieldType.STRING;
        // The third flag is set only for categoryId, the field whose setter refuses changes;
        // integer fields below set the fourth flag and string fields leave it clear.
        builder.OooO00o("categoryId", categoryIdType, true, false);
        RealmFieldType catNameType = RealmFieldType.STRING;
        builder.OooO00o("catName", catNameType, false, false);
        RealmFieldType createdAtType = RealmFieldType.INTEGER;
        builder.OooO00o("createdAt", createdAtType, false, true);
        RealmFieldType lastModifiedType = RealmFieldType.INTEGER;
        builder.OooO00o("lastModified", lastModifiedType, false, true);
        RealmFieldType buildInCateIdType = RealmFieldType.INTEGER;
        builder.OooO00o("buildInCateId", buildInCateIdType, false, true);
        RealmFieldType displayOrderType = RealmFieldType.INTEGER;
        builder.OooO00o("displayOrder", displayOrderType, false, true);
        RealmFieldType defaultCoverType = RealmFieldType.STRING;
        builder.OooO00o("defaultCover", defaultCoverType, false, false);
        RealmFieldType iconType = RealmFieldType.STRING;
        builder.OooO00o("icon", iconType, false, false);
        // OooOOO0 is final, so this block is its only writer.
        OooOOO0 = builder.OooO0O0();
    }

    public OooO0oo() {
        OooOO0o.OooO0O0();
    }

    @Override
    public final void refresh() {
        // Makes the call idempotent: a second refresh keeps the first context instead of reading a
        // new one.
        if (OooOO0o != null) return;
        // The four context fields are copied as they stand now, so later reassignments of the
        // context's fields do not reach this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.OooOo00.get();
        // Throws ClassCastException if the context carries column info of another type.
        OooOO0O = (OooO0oo.OooO00o) context.OooO0OO;
        OooOO0o = new ProxyState<RealmDateCateModel>(this);
        OooOO0o.OooO0o0 = context.OooO00o;
        OooOO0o.OooO0OO = context.OooO0O0;
        OooOO0o.OooO0o = context.OooO0Oo;
        OooOO0o.OooO0oO = context.OooO0o0;
    }

    /**
     * Every getter first calls OooO0Oo() on OooOO0o.OooO0o0, then reads the column named in
     * OooOO0O from the row accessor; string columns use OooOoO and integer columns use OooOoO0.
     */
    @SuppressWarnings("cast")
    @Override
    public final String realmGet$categoryId() {
        OooOO0o.OooO0o0.OooO0Oo();
        return (java.lang.String) OooOO0o.OooO0OO.OooOoO(OooOO0O.OooO0o0);
    }

    @Override
    public final void realmSet$categoryId(String value) {
        // Only the OooO0O0 state accepts the call, and even then the value is ignored; otherwise
        // OooO0Oo() runs and the change is rejected with RealmException, so the key keeps the
        // value the row was created with.
        if (!OooOO0o.OooO0O0) {
            OooOO0o.OooO0o0.OooO0Oo();
            throw new RealmException("Primary key field 'categoryId' cannot be changed after object was created.");
        }
        // Do nothing.
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$catName() {
        OooOO0o.OooO0o0.OooO0Oo();
        return (java.lang.String) OooOO0o.OooO0OO.OooOoO(OooOO0O.OooO0o);
    }

    @Override
    public final void realmSet$catName(String value) {
        // With OooO0O0 set, the write goes to the table from accessor.OooOO0o() at row OoooO0(),
        // and it is dropped silently unless OooO0o is also set; OooO0Oo() is not called on this
        // path.
        if (OooOO0o.OooO0O0) {
            if (!OooOO0o.OooO0o) {
                return;
            }
            RealmObjectAccessor accessor = OooOO0o.OooO0OO;
            // A null value clears the column with OooOoOO instead of storing a string.
            if (value == null) {
                accessor.OooOO0o().OooOoOO(OooOO0O.OooO0o, accessor.OoooO0());
            } else {
                accessor.OooOO0o().OooOoo0(OooOO0O.OooO0o, accessor.OoooO0(), value);
            }
            return;
        }

        // Otherwise OooO0Oo() runs first, as in the getters, and the write goes through the
        // accessor itself, with OooOOOO for null and OooO0oO for text.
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
            accessor.OooOO0o().OooOoO(OooOO0O.OooO0oO, accessor.OoooO0(), value);
            return;
        }

        OooOO0o.OooO0o0.OooO0Oo();
        OooOO0o.OooO0OO.OooOoo(OooOO0O.OooO0oO, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$lastModified() {
        OooOO0o.OooO0o0.OooO0Oo();
        return (long) OooOO0o.OooO0OO.OooOoO0(OooOO0O.OooO0oo);
    }

    @Override
    public final void realmSet$lastModified(long value) {
        if (OooOO0o.OooO0O0) {
            if (!OooOO0o.OooO0o) {
                return;
            }
            RealmObjectAccessor accessor = OooOO0o.OooO0OO;
            accessor.OooOO0o().OooOoO(OooOO0O.OooO0oo, accessor.OoooO0(), value);
            return;
        }

        OooOO0o.OooO0o0.OooO0Oo();
        OooOO0o.OooO0OO.OooOoo(OooOO0O.OooO0oo, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final int realmGet$buildInCateId() {
        OooOO0o.OooO0o0.OooO0Oo();
        // The stored integer comes back as a long narrowed to int, so values outside int range
        // keep only their low 32 bits; for example, 4294967297 reads back as 1.
        return (int) OooOO0o.OooO0OO.OooOoO0(OooOO0O.OooO);
    }

    @Override
    public final void realmSet$buildInCateId(int value) {
        if (OooOO0o.OooO0O0) {
            if (!OooOO0o.OooO0o) {
                return;
            }
            RealmObjectAccessor accessor = OooOO0o.OooO0OO;
            // The int is widened to long for the integer column, so any int written here reads
            // back unchanged.
            accessor.OooOO0o().OooOoO(OooOO0O.OooO, accessor.OoooO0(), value);
            return;
        }

        OooOO0o.OooO0o0.OooO0Oo();
        OooOO0o.OooO0OO.OooOoo(OooOO0O.OooO, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final int realmGet$displayOrder() {
        OooOO0o.OooO0o0.OooO0Oo();
        return (int) OooOO0o.OooO0OO.OooOoO0(OooOO0O.OooOO0);
    }

    @Override
    public final void realmSet$displayOrder(int value) {
        if (OooOO0o.OooO0O0) {
            if (!OooOO0o.OooO0o) {
                return;
            }
            RealmObjectAccessor accessor = OooOO0o.OooO0OO;
            accessor.OooOO0o().OooOoO(OooOO0O.OooOO0, accessor.OoooO0(), value);
            return;
        }

        OooOO0o.OooO0o0.OooO0Oo();
        OooOO0o.OooO0OO.OooOoo(OooOO0O.OooOO0, value);
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$defaultCover() {
        OooOO0o.OooO0o0.OooO0Oo();
        return (java.lang.String) OooOO0o.OooO0OO.OooOoO(OooOO0O.OooOO0O);
    }

    @Override
    public final void realmSet$defaultCover(String value) {
        if (OooOO0o.OooO0O0) {
            if (!OooOO0o.OooO0o) {
                return;
            }
            RealmObjectAccessor accessor = OooOO0o.OooO0OO;
            if (value == null) {
                accessor.OooOO0o().OooOoOO(OooOO0O.OooOO0O, accessor.OoooO0());
            } else {
                accessor.OooOO0o().OooOoo0(OooOO0O.OooOO0O, accessor.OoooO0(), value);
            }
            return;
        }

        OooOO0o.OooO0o0.OooO0Oo();
        if (value == null) {
            OooOO0o.OooO0OO.OooOOOO(OooOO0O.OooOO0O);
        } else {
            OooOO0o.OooO0OO.OooO0oO(OooOO0O.OooOO0O, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$icon() {
        OooOO0o.OooO0o0.OooO0Oo();
        return (java.lang.String) OooOO0o.OooO0OO.OooOoO(OooOO0O.OooOO0o);
    }

    @Override
    public final void realmSet$icon(String value) {
        if (OooOO0o.OooO0O0) {
            if (!OooOO0o.OooO0o) {
                return;
            }
            RealmObjectAccessor accessor = OooOO0o.OooO0OO;
            if (value == null) {
                accessor.OooOO0o().OooOoOO(OooOO0O.OooOO0o, accessor.OoooO0());
            } else {
                accessor.OooOO0o().OooOoo0(OooOO0O.OooOO0o, accessor.OoooO0(), value);
            }
            return;
        }

        OooOO0o.OooO0o0.OooO0Oo();
        if (value == null) {
            OooOO0o.OooO0OO.OooOOOO(OooOO0O.OooOO0o);
        } else {
            OooOO0o.OooO0OO.OooO0oO(OooOO0O.OooOO0o, value);
        }
    }

    /**
     * Returns the proxy state filled by refresh(); it is null before that call.
     */
    @Override
    public final ProxyState<?> getRenderer() {
        return OooOO0o;
    }

    @Override
    public final int hashCode() {
        // The hash combines realm path, table name and row index, the same values equals()
        // compares, so objects that are equal hash alike; field values play no part.
        String realmName = OooOO0o.OooO0o0.OooOOO0.OooO0OO_3;
        String tableName = OooOO0o.OooO0OO.OooOO0o().OooOOO();
        long rowIndex = OooOO0o.OooO0OO.OoooO0();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits; for rowIndex 5 the high half is 0, so this term
        // adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so a subclass or a plain model object never equals this
        // proxy.
        if (OooO0oo.class != o.getClass()) return false;

        OooO0oo aRealmDateCateModel = (OooO0oo)o;

        String path = OooOO0o.OooO0o0.OooOOO0.OooO0OO_3;
        String otherPath = aRealmDateCateModel.OooOO0o.OooO0o0.OooOOO0.OooO0OO_3;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Beyond the path, both objects must agree on OooOOoo() and on the version ID, so the same
        // row seen at two different versions compares unequal.
        if (OooOO0o.OooO0o0.OooOOoo() != aRealmDateCateModel.OooOO0o.OooO0o0.OooOOoo()) return false;
        if (!OooOO0o.OooO0o0.OooOOOO.getVersionID().equals(aRealmDateCateModel.OooOO0o.OooO0o0.OooOOOO.getVersionID())) return false;

        String tableName = OooOO0o.OooO0OO.OooOO0o().OooOOO();
        String otherTableName = aRealmDateCateModel.OooOO0o.OooO0OO.OooOO0o().OooOOO();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last check is the row index within the already-matched table.
        if (OooOO0o.OooO0OO.OoooO0() != aRealmDateCateModel.OooOO0o.OooO0OO.OoooO0()) return false;

        return true;
    }

}
