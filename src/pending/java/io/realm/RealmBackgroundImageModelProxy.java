/*
 * Binds the fields of RealmBackgroundImageModel to one row of a Realm table. Each realmGet$
 * accessor checks that the Realm is valid and reads one column from proxyState.row, and each
 * realmSet$ accessor writes one column back. Column keys live in
 * RealmBackgroundImageModelColumnInfo, so refresh must run first to fill columnInfo and proxyState
 * from the current object context; until then every accessor, equals and hashCode dereference
 * null. Setters take one of two routes: while proxyState.underConstruction is set they write
 * straight through the row's Table, or drop the value when acceptDefaultValue is false, with no
 * validity check; afterwards they call checkIfValid and go through the row.
 * createExpectedObjectSchemaInfo declares the same twenty fields with their column types, and the
 * result is built once into expectedObjectSchemaInfo when the class loads.
 */
package io.realm;

import com.calvotro.daysmatter.cosmi.ProxyState;
import com.calvotro.daysmatter.cosmi.Callbacks;
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.ColumnInfo;
import com.calvotro.daysmatter.cosmi.RealmObjectAccessor;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;

/**
 * Implements Callbacks through the getRenderer and refresh overrides below, and as a subclass of
 * the model it can be passed wherever a RealmBackgroundImageModel is expected.
 */
public final class RealmBackgroundImageModelProxy extends RealmBackgroundImageModel implements Callbacks {

    /**
     * Built once during class initialisation by createExpectedObjectSchemaInfo and holds the
     * twenty properties in the order they are added there.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this model's table. It is null until refresh casts and assigns the context's
     * columnInfo, and every accessor indexes the row with one of its fields.
     */
    public RealmBackgroundImageModelColumnInfo columnInfo;
    /**
     * Links the object to its Realm and its row. It is null until refresh runs, and its
     * underConstruction and acceptDefaultValue flags decide which route each setter takes.
     */
    public ProxyState<RealmBackgroundImageModel> proxyState;

    public RealmBackgroundImageModelProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns the ProxyState created by refresh, or null if refresh has not yet run on this
     * object.
     */
    @Override
    public final ProxyState<?> getRenderer() {
        return proxyState;
    }

    /**
     * The body runs at most once per object: the early return when proxyState already exists keeps
     * a second call from replacing the row binding or resetting the construction flags.
     */
    @Override
    public final void refresh() {
        if (proxyState != null) {
            return;
        }

        // Reads the context prepared for the object being bound. Its columnInfo must be a
        // RealmBackgroundImageModelColumnInfo or the cast throws ClassCastException; in that case
        // proxyState stays null, so a later refresh tries again.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (RealmBackgroundImageModelProxy.RealmBackgroundImageModelColumnInfo) context.columnInfo;
        // The new ProxyState takes the realm, row and both flags as they stand in the context when
        // refresh runs, and later changes to the context are not seen here.
        proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Holds one long column key per persisted field, twenty in all, matching the twenty properties
     * declared in createExpectedObjectSchemaInfo; accessors pass these keys to the row.
     */
    public static final class RealmBackgroundImageModelColumnInfo extends ColumnInfo {

        public long imageId;
        public long eventId;
        public long path;
        public long styleSheet;
        public long serverStyleSheetJson;
        public long type;
        public long deviceIdentifier;
        public long appearanceID;
        public long cloudURL;
        public long isDelete;
        public long createdAt;
        public long deletedAt;
        public long location;
        public long stickerData;
        public long effectInfo;
        public long metaData;
        public long dateInAlbum;
        public long identifier;
        public long memo;
        public long needPassword;

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            RealmBackgroundImageModelColumnInfo source = (RealmBackgroundImageModelColumnInfo) src;
            RealmBackgroundImageModelColumnInfo target = (RealmBackgroundImageModelColumnInfo) dst;
            target.imageId = source.imageId;
            target.eventId = source.eventId;
            target.path = source.path;
            target.styleSheet = source.styleSheet;
            target.serverStyleSheetJson = source.serverStyleSheetJson;
            target.type = source.type;
            target.deviceIdentifier = source.deviceIdentifier;
            target.appearanceID = source.appearanceID;
            target.cloudURL = source.cloudURL;
            target.isDelete = source.isDelete;
            target.createdAt = source.createdAt;
            target.deletedAt = source.deletedAt;
            target.location = source.location;
            target.stickerData = source.stickerData;
            target.effectInfo = source.effectInfo;
            target.metaData = source.metaData;
            target.dateInAlbum = source.dateInAlbum;
            target.identifier = source.identifier;
            target.memo = source.memo;
            target.needPassword = source.needPassword;
        }

        /**
         * Passes maxColumnCount and build to ColumnInfo unchanged and assigns no keys itself, so
         * all twenty long fields start at zero here.
         */
        public RealmBackgroundImageModelColumnInfo(int maxColumnCount, boolean build) {
            super(maxColumnCount, build);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain model object or any other class is
        // never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmBackgroundImageModelProxy aRealmBackgroundImageModel = (RealmBackgroundImageModelProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aRealmBackgroundImageModel.proxyState.realm.configuration.canonicalPath;
        // Null-safe comparison: two null paths count as equal, while a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Objects read at different Realm versions are unequal even when they point at the same
        // row of the same table.
        if (proxyState.realm.getVersion() != aRealmBackgroundImageModel.proxyState.realm.getVersion() ) return false;
        if (!proxyState.realm.sharedRealm.getVersionID().equals(aRealmBackgroundImageModel.proxyState.realm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aRealmBackgroundImageModel.proxyState.row.getTable().getName();
        // Same null-safe rule as for the path: matching null table names pass, and a mismatch in
        // either direction fails.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is the last test, so same Realm, version and table with different indexes
        // means different objects.
        if (proxyState.row.getIndex() != aRealmBackgroundImageModel.proxyState.row.getIndex()) return false;

        return true;
    }

    @Override
    @SuppressWarnings("cast")
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        // Standard 17/31 accumulation, in which a null path or null table name contributes 0
        // instead of throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves. Index 5 gives 5, while index
        // 4294967297 gives 4294967297 ^ 1 = 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("cast")
    public String realmGet$appearanceID() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.appearanceID);
    }

    @SuppressWarnings("cast")
    public String realmGet$cloudURL() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.cloudURL);
    }

    @SuppressWarnings("cast")
    public long realmGet$createdAt() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.createdAt);
    }

    @SuppressWarnings("cast")
    public long realmGet$dateInAlbum() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.dateInAlbum);
    }

    @SuppressWarnings("cast")
    public long realmGet$deletedAt() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.deletedAt);
    }

    @SuppressWarnings("cast")
    public String realmGet$deviceIdentifier() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.deviceIdentifier);
    }

    @SuppressWarnings("cast")
    public String realmGet$effectInfo() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.effectInfo);
    }

    @SuppressWarnings("cast")
    public String realmGet$eventId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.eventId);
    }

    @SuppressWarnings("cast")
    public String realmGet$identifier() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.identifier);
    }

    @SuppressWarnings("cast")
    public String realmGet$imageId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.imageId);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isDelete() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.isDelete);
    }

    @SuppressWarnings("cast")
    public String realmGet$location() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.location);
    }

    @SuppressWarnings("cast")
    public String realmGet$memo() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.memo);
    }

    @SuppressWarnings("cast")
    public String realmGet$metaData() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.metaData);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$needPassword() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.needPassword);
    }

    @SuppressWarnings("cast")
    public String realmGet$path() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.path);
    }

    @SuppressWarnings("cast")
    public String realmGet$serverStyleSheetJson() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.serverStyleSheetJson);
    }

    @SuppressWarnings("cast")
    public String realmGet$stickerData() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.stickerData);
    }

    @SuppressWarnings("cast")
    public byte[] realmGet$styleSheet() {
        proxyState.realm.checkIfValid();
        return (byte[]) proxyState.row.getBinaryByteArray(columnInfo.styleSheet);
    }

    @SuppressWarnings("cast")
    public int realmGet$type() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.type);
    }

    @SuppressWarnings("cast")
    public void realmSet$appearanceID(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.appearanceID, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.appearanceID, row.getIndex(), (String) value);
            }
            // Returning here keeps the construction-time write from falling through to the checked
            // path, which would write the column a second time.
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.appearanceID);
            return;
        }
        proxyState.row.setString(columnInfo.appearanceID, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$cloudURL(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.cloudURL, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.cloudURL, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.cloudURL);
            return;
        }
        proxyState.row.setString(columnInfo.cloudURL, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$createdAt(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;

            row.getTable().OooOoO(columnInfo.createdAt, row.getIndex(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.createdAt, (long) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$dateInAlbum(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;

            row.getTable().OooOoO(columnInfo.dateInAlbum, row.getIndex(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.dateInAlbum, (long) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$deletedAt(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;

            row.getTable().OooOoO(columnInfo.deletedAt, row.getIndex(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.deletedAt, (long) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$deviceIdentifier(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.deviceIdentifier, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.deviceIdentifier, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.deviceIdentifier);
            return;
        }
        proxyState.row.setString(columnInfo.deviceIdentifier, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$effectInfo(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.effectInfo, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.effectInfo, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.effectInfo);
            return;
        }
        proxyState.row.setString(columnInfo.effectInfo, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$eventId(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.eventId, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.eventId, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.eventId);
            return;
        }
        proxyState.row.setString(columnInfo.eventId, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$identifier(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.identifier, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.identifier, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.identifier);
            return;
        }
        proxyState.row.setString(columnInfo.identifier, (java.lang.String) value);
    }

    /**
     * imageId is the only property the schema declares with its third flag set, and this setter
     * never writes it. During construction the call is ignored, and afterwards it always throws.
     */
    public void realmSet$imageId(String value) {
        if (proxyState.underConstruction) {
            // The primary key may only be set while the object is being created.
            return;
        }
        // checkIfValid runs before the throw, so on an invalid Realm that error is raised instead
        // of the primary-key RealmException.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'imageId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public void realmSet$isDelete(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;

            row.getTable().OooOoO0(columnInfo.isDelete, row.getIndex(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isDelete, (boolean) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$location(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.location, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.location, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.location);
            return;
        }
        proxyState.row.setString(columnInfo.location, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$memo(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.memo, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.memo, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.memo);
            return;
        }
        proxyState.row.setString(columnInfo.memo, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$metaData(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.metaData, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.metaData, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.metaData);
            return;
        }
        proxyState.row.setString(columnInfo.metaData, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$needPassword(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;

            row.getTable().OooOoO0(columnInfo.needPassword, row.getIndex(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.needPassword, (boolean) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$path(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.path, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.path, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.path);
            return;
        }
        proxyState.row.setString(columnInfo.path, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$serverStyleSheetJson(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.serverStyleSheetJson, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.serverStyleSheetJson, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.serverStyleSheetJson);
            return;
        }
        proxyState.row.setString(columnInfo.serverStyleSheetJson, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$stickerData(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.stickerData, row.getIndex());
            } else {
                row.getTable().OooOoo0(columnInfo.stickerData, row.getIndex(), (String) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.stickerData);
            return;
        }
        proxyState.row.setString(columnInfo.stickerData, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$styleSheet(byte[] value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().OooOoOO(columnInfo.styleSheet, row.getIndex());
            } else {
                Table table = row.getTable();
                long columnKey = columnInfo.styleSheet;
                long rowIndex = row.getIndex();
                // checkImmutable runs before the native call, so the table's own check happens
                // before any bytes are handed down.
                table.checkImmutable();
                Table.nativeSetByteArray(table.OooOO0O, columnKey, rowIndex, (byte[]) value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.styleSheet);
            return;
        }
        // After construction a non-null array goes through setBinaryByteArray, mirroring the
        // setString route of the string setters.
        proxyState.row.setBinaryByteArray(columnInfo.styleSheet, (byte[]) value);
    }

    @SuppressWarnings("cast")
    public void realmSet$type(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final RealmObjectAccessor row = proxyState.row;

            row.getTable().OooOoO(columnInfo.type, row.getIndex(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.type, (int) value);
    }

    /**
     * Declares the table named RealmBackgroundImageModel with twenty properties. The 20 passed to
     * the Builder equals the number of OooO00o calls, and the order matches the fields of
     * RealmBackgroundImageModelColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmBackgroundImageModel", 20);
        // imageId is the only property whose third flag is true, which matches the setter that
        // refuses to change it.
        builder.OooO00o("imageId", RealmFieldType.STRING, true, false);
        builder.OooO00o("eventId", RealmFieldType.STRING, false, false);
        builder.OooO00o("path", RealmFieldType.STRING, false, false);
        builder.OooO00o("styleSheet", RealmFieldType.BINARY, false, false);
        builder.OooO00o("serverStyleSheetJson", RealmFieldType.STRING, false, false);
        // The fourth flag is true for each INTEGER and BOOLEAN property and false for each STRING
        // and BINARY one; the accessors for those primitive columns likewise have no null
        // handling.
        builder.OooO00o("type", RealmFieldType.INTEGER, false, true);
        builder.OooO00o("deviceIdentifier", RealmFieldType.STRING, false, false);
        builder.OooO00o("appearanceID", RealmFieldType.STRING, false, false);
        builder.OooO00o("cloudURL", RealmFieldType.STRING, false, false);
        builder.OooO00o("isDelete", RealmFieldType.BOOLEAN, false, true);
        builder.OooO00o("createdAt", RealmFieldType.INTEGER, false, true);
        builder.OooO00o("deletedAt", RealmFieldType.INTEGER, false, true);
        builder.OooO00o("location", RealmFieldType.STRING, false, false);
        builder.OooO00o("stickerData", RealmFieldType.STRING, false, false);
        builder.OooO00o("effectInfo", RealmFieldType.STRING, false, false);
        builder.OooO00o("metaData", RealmFieldType.STRING, false, false);
        builder.OooO00o("dateInAlbum", RealmFieldType.INTEGER, false, true);
        builder.OooO00o("identifier", RealmFieldType.STRING, false, false);
        builder.OooO00o("memo", RealmFieldType.STRING, false, false);
        builder.OooO00o("needPassword", RealmFieldType.BOOLEAN, false, true);
        return builder.build();
    }
}
