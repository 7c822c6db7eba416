/*
 * Maps each persisted field of RealmDateContentModel onto a column of a stored row, so every
 * getter reads and every setter writes the row itself rather than a Java field. OooO0O0 must run
 * first: it fills OooOO0o from a BaseRealm.RealmObjectContext and OooOO0O with the column keys,
 * and every accessor reaches the data only through these two. Each getter calls OooO0Oo on the
 * BaseRealm, then reads the column whose key sits in OooOO0O. Each setter takes one of two paths,
 * chosen by the OooO0O0 flag of the state object. The static block builds the 28-property schema
 * held in OooOOO, the last property being the string list alertList.
 */
package io.realm;

import com.calvotro.daysmatter.cosmi.Callbacks;
import com.calvotro.daysmatter.cosmi.I3;
import io.realm.RealmList;
import com.calvotro.daysmatter.cosmi.RealmObjectAccessor;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.oO0oO0oO;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;

/**
 * Row-backed subclass of RealmDateContentModel whose realmGet$ and realmSet$ overrides go to the
 * stored row through OooOO0o.OooO0OO, using column keys held in OooOO0O; equals and hashCode
 * identify the row, not the field values.
 */
public final class OooO extends RealmDateContentModel implements Callbacks {

    /**
     * Schema for the stored type, built once in the static block and never reassigned afterwards.
     */
    public static final OsObjectSchemaInfo OooOOO;
    /**
     * Column keys for this object, taken from the context in OooO0O0; every accessor indexes the
     * row with one of its longs, so it must match the table the row belongs to.
     */
    public OooO00o OooOO0O;
    /**
     * Per-object state that links this object to its BaseRealm (OooO0o0), its row accessor
     * (OooO0OO), two flags (OooO0O0 and OooO0o) and a collection of field names (OooO0oO); it
     * stays null until OooO0O0 has run.
     */
    public I3<RealmDateContentModel> OooOO0o;
    /**
     * Wrapper for alertList, built on the first call to realmGet$alertList and returned unchanged
     * by later calls.
     */
    public P4<String> OooOOO0;

    @Override
    public final void OooO0O0() {
        // A second call returns at once, so the state and column info captured by the first call
        // are never replaced.
        if (this.OooOO0o != null) {
            return;
        }
        // The context is read through get() at the time of the call, so this must run while the
        // matching context is in place; the cast fails with a ClassCastException if another type
        // is stored.
        BaseRealm.RealmObjectContext snapshot = (BaseRealm.RealmObjectContext) BaseRealm.OooOo00.get();
        // The column info arrives untyped and is cast to OooO00o; a different column info class
        // would fail here, not later in an accessor.
        this.OooOO0O = (OooO00o) snapshot.OooO0OO;
        // The state is assigned to the field before its four members are filled, so an early
        // return on a repeat call can rely on a non-null field alone.
        I3<RealmDateContentModel> state = new I3<>(this);
        this.OooOO0o = state;
        state.OooO0o0 = snapshot.OooO00o;
        state.OooO0OO = snapshot.OooO0O0;
        state.OooO0o = snapshot.OooO0Oo;
        state.OooO0oO = snapshot.OooO0o0;
    }

    @Override
    public final I3<?> OooO00o() {
        return this.OooOO0o;
    }

    @Override
    public final String realmGet$eventId() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Returns whatever the row holds in the eventId column; no null check is made here.
        return this.OooOO0o.OooO0OO.getString(this.OooOO0O.OooO0o0);
    }

    @Override
    public final void realmSet$eventId(String value) {
        // When the OooO0O0 flag is set the call does nothing at all, so the key column is never
        // touched on that path.
        if (this.OooOO0o.OooO0O0) {
            return;
        }
        // OooO0Oo runs before the throw, so whatever it enforces takes priority over the key
        // error; on this path no value, including one equal to the current key, is ever written.
        this.OooOO0o.OooO0o0.OooO0Oo();
        throw new RealmException("Primary key field 'eventId' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$categoryId() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getString(this.OooOO0O.OooO0o);
    }

    @Override
    public final void realmSet$categoryId(String value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path: call OooO0Oo on the BaseRealm, then write through the row accessor; null
        // goes through setNull, since setString is given only non-null values.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            if (value == null) {
                this.OooOO0o.OooO0OO.setNull(this.OooOO0O.OooO0o);
                return;
            } else {
                this.OooOO0o.OooO0OO.setString(this.OooOO0O.OooO0o, value);
                return;
            }
        }
        // Other path: with the OooO0o flag clear the value is dropped without error; otherwise it
        // is written through the table by object key, and OooO0Oo is not called on this path.
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        if (value == null) {
            // Null and non-null strings go through two different table methods, OooOoOO with no
            // value and OooOoo0 with the string, which mirrors the setNull and setString split of
            // the direct path.
            accessor.getTable().OooOoOO(this.OooOO0O.OooO0o, accessor.getObjectKey());
        } else {
            accessor.getTable().OooOoo0(this.OooOO0O.OooO0o, accessor.getObjectKey(), value);
        }
    }

    @Override
    public final int realmGet$buildInCategoryId() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // The column is read as a long and narrowed to int, which keeps only the low 32 bits: a
        // stored 4294967301 (2^32 + 5) comes back as 5.
        return (int) this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooO0oO);
    }

    @Override
    public final void realmSet$buildInCategoryId(int value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Same two-path write as for categoryId, minus the null branch: an int cannot be null, so
        // it is widened to long and written with setLong or, by object key, with OooOoO.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooO0oO, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        // The int widens to long without loss, so a value read back after this write matches it
        // exactly.
        accessor.getTable().OooOoO(this.OooOO0O.OooO0oO, accessor.getObjectKey(), value);
    }

    @Override
    public final long realmGet$createAt() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Read as a full long with no narrowing, unlike the int-typed fields.
        return this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooO0oo);
    }

    @Override
    public final void realmSet$createAt(long value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set and drops the value otherwise.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooO0oo, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooO0oo, accessor.getObjectKey(), value);
    }

    @Override
    public final long realmGet$deletedAt() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Full long read, so no narrowing applies.
        return this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooO);
    }

    @Override
    public final void realmSet$deletedAt(long value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooO, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooO, accessor.getObjectKey(), value);
    }

    @Override
    public final long realmGet$lastModified() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Full long read, so no narrowing applies.
        return this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooOO0);
    }

    @Override
    public final void realmSet$lastModified(long value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooOO0, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooOO0, accessor.getObjectKey(), value);
    }

    @Override
    public final long realmGet$dueDate() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Full long read of the dueDate column; dueDateString sits in a separate column, and
        // nothing here keeps the two in step.
        return this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooOO0O);
    }

    @Override
    public final void realmSet$dueDate(long value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooOO0O, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooOO0O, accessor.getObjectKey(), value);
    }

    @Override
    public final long realmGet$endDate() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Full long read of the endDate column; endDateString and the hasEndDate flag sit in
        // separate columns, and nothing here keeps them in step.
        return this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooOO0o);
    }

    @Override
    public final void realmSet$endDate(long value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooOO0o, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooOO0o, accessor.getObjectKey(), value);
    }

    @Override
    public final String realmGet$dueDateString() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getString(this.OooOO0O.OooOOO0);
    }

    @Override
    public final void realmSet$dueDateString(String value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Null becomes setNull on the direct path and OooOoOO on the other path, which fits the
        // schema marking string columns with false in their last argument.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            if (value == null) {
                this.OooOO0o.OooO0OO.setNull(this.OooOO0O.OooOOO0);
                return;
            } else {
                this.OooOO0o.OooO0OO.setString(this.OooOO0O.OooOOO0, value);
                return;
            }
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        if (value == null) {
            accessor.getTable().OooOoOO(this.OooOO0O.OooOOO0, accessor.getObjectKey());
        } else {
            accessor.getTable().OooOoo0(this.OooOO0O.OooOOO0, accessor.getObjectKey(), value);
        }
    }

    @Override
    public final String realmGet$endDateString() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getString(this.OooOO0O.OooOOO);
    }

    @Override
    public final void realmSet$endDateString(String value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Same null handling as dueDateString: null goes through setNull or OooOoOO, any other
        // string through setString or OooOoo0.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            if (value == null) {
                this.OooOO0o.OooO0OO.setNull(this.OooOO0O.OooOOO);
                return;
            } else {
                this.OooOO0o.OooO0OO.setString(this.OooOO0O.OooOOO, value);
                return;
            }
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        if (value == null) {
            accessor.getTable().OooOoOO(this.OooOO0O.OooOOO, accessor.getObjectKey());
        } else {
            accessor.getTable().OooOoo0(this.OooOO0O.OooOOO, accessor.getObjectKey(), value);
        }
    }

    @Override
    public final int realmGet$alarmRequestCode() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Narrowed from long to int the same way as buildInCategoryId, so only the low 32 bits
        // survive the read.
        return (int) this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooOOOO);
    }

    @Override
    public final void realmSet$alarmRequestCode(int value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooOOOO, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooOOOO, accessor.getObjectKey(), value);
    }

    @Override
    public final boolean realmGet$lunarCalendar() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getBoolean(this.OooOO0O.OooOOOo);
    }

    @Override
    public final void realmSet$lunarCalendar(boolean value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Booleans use setBoolean on the direct path and OooOoO0 on the other path; no null case
        // exists for them.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setBoolean(this.OooOO0O.OooOOOo, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO0(this.OooOO0O.OooOOOo, accessor.getObjectKey(), value);
    }

    @Override
    public final boolean realmGet$alwaysOnTop() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getBoolean(this.OooOO0O.OooOOo0);
    }

    @Override
    public final void realmSet$alwaysOnTop(boolean value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setBoolean; the other path writes through OooOoO0 only when
        // OooO0o is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setBoolean(this.OooOO0O.OooOOo0, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO0(this.OooOO0O.OooOOo0, accessor.getObjectKey(), value);
    }

    @Override
    public final boolean realmGet$hasEndDate() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getBoolean(this.OooOO0O.OooOOo);
    }

    @Override
    public final void realmSet$hasEndDate(boolean value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setBoolean; the other path writes through OooOoO0 only when
        // OooO0o is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setBoolean(this.OooOO0O.OooOOo, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO0(this.OooOO0O.OooOOo, accessor.getObjectKey(), value);
    }

    @Override
    public final boolean realmGet$inTrash() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getBoolean(this.OooOO0O.OooOOoo);
    }

    @Override
    public final void realmSet$inTrash(boolean value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setBoolean; the other path writes through OooOoO0 only when
        // OooO0o is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setBoolean(this.OooOO0O.OooOOoo, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO0(this.OooOO0O.OooOOoo, accessor.getObjectKey(), value);
    }

    @Override
    public final boolean realmGet$unStar() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getBoolean(this.OooOO0O.OooOo00);
    }

    @Override
    public final void realmSet$unStar(boolean value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setBoolean; the other path writes through OooOoO0 only when
        // OooO0o is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setBoolean(this.OooOO0O.OooOo00, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO0(this.OooOO0O.OooOo00, accessor.getObjectKey(), value);
    }

    @Override
    public final String realmGet$name() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getString(this.OooOO0O.OooOo0);
    }

    @Override
    public final void realmSet$name(String value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Null goes through setNull or OooOoOO, any other string through setString or OooOoo0, the
        // same as categoryId.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            if (value == null) {
                this.OooOO0o.OooO0OO.setNull(this.OooOO0O.OooOo0);
                return;
            } else {
                this.OooOO0o.OooO0OO.setString(this.OooOO0O.OooOo0, value);
                return;
            }
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        if (value == null) {
            accessor.getTable().OooOoOO(this.OooOO0O.OooOo0, accessor.getObjectKey());
        } else {
            accessor.getTable().OooOoo0(this.OooOO0O.OooOo0, accessor.getObjectKey(), value);
        }
    }

    @Override
    public final int realmGet$repeatType() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Narrowed from long to int, so only the low 32 bits of the stored value come back.
        return (int) this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooOo0O);
    }

    @Override
    public final void realmSet$repeatType(int value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooOo0O, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooOo0O, accessor.getObjectKey(), value);
    }

    @Override
    public final int realmGet$interval() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Narrowed from long to int, so only the low 32 bits of the stored value come back.
        return (int) this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooOo0o);
    }

    @Override
    public final void realmSet$interval(int value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooOo0o, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooOo0o, accessor.getObjectKey(), value);
    }

    @Override
    public final boolean realmGet$includeDueDate() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getBoolean(this.OooOO0O.OooOo);
    }

    @Override
    public final void realmSet$includeDueDate(boolean value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setBoolean; the other path writes through OooOoO0 only when
        // OooO0o is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setBoolean(this.OooOO0O.OooOo, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO0(this.OooOO0O.OooOo, accessor.getObjectKey(), value);
    }

    @Override
    public final boolean realmGet$isPrecise() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getBoolean(this.OooOO0O.OooOoO0);
    }

    @Override
    public final void realmSet$isPrecise(boolean value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setBoolean; the other path writes through OooOoO0 only when
        // OooO0o is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setBoolean(this.OooOO0O.OooOoO0, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO0(this.OooOO0O.OooOoO0, accessor.getObjectKey(), value);
    }

    @Override
    public final long realmGet$preciseTimeOffset() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Full long read, so no narrowing applies.
        return this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooOoO);
    }

    @Override
    public final void realmSet$preciseTimeOffset(long value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooOoO, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooOoO, accessor.getObjectKey(), value);
    }

    @Override
    public final P4<String> realmGet$alertList() {
        // OooO0Oo runs on every call, even when the cached wrapper is returned, so its effect is
        // not skipped by the cache.
        this.OooOO0o.OooO0o0.OooO0Oo();
        P4<String> cached = this.OooOOO0;
        if (cached != null) {
            return cached;
        }
        // First call only: the list column is fetched by the Oooo000 key as STRING_LIST and
        // wrapped together with the BaseRealm, and the wrapper is cached in OooOOO0 for later
        // calls.
        OsList osList = this.OooOO0o.OooO0OO.getValueList(this.OooOO0O.Oooo000, RealmFieldType.STRING_LIST);
        P4<String> list = new P4<>(this.OooOO0o.OooO0o0, osList);
        this.OooOOO0 = list;
        return list;
    }

    @Override
    public final void realmSet$alertList(P4<String> value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Unlike the scalar setters, this one has a single write path: with OooO0O0 set it returns
        // when OooO0o is clear or when "alertList" is in OooO0oO, and otherwise falls through to
        // the same code the direct path uses.
        if (state.OooO0O0) {
            if (!state.OooO0o) {
                return;
            }
            if (state.OooO0oO.contains("alertList")) {
                return;
            }
        }
        this.OooOO0o.OooO0o0.OooO0Oo();
        // The list is fetched afresh by column key instead of through the cached wrapper, so the
        // write goes to the stored list whether or not the getter ran before.
        OsList osList = this.OooOO0o.OooO0OO.getValueList(this.OooOO0O.Oooo000, RealmFieldType.STRING_LIST);
        // Oooo0 runs before the null check, so even a null argument reaches the stored list; the
        // argument is not copied into it in that case.
        osList.Oooo0();
        if (value == null) {
            return;
        }
        // Items are handed over one by one in iteration order, so duplicates and order are kept; a
        // null item goes through OooO0oo and any other through OooOO0o, e.g. ["a", null, "b"]
        // makes three calls: OooOO0o, OooO0oo, OooOO0o.
        for (String item : value) {
            if (item == null) {
                osList.OooO0oo();
            } else {
                osList.OooOO0o(item);
            }
        }
    }

    @Override
    public final int realmGet$status() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Narrowed from long to int, so only the low 32 bits of the stored value come back.
        return (int) this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooOoOO);
    }

    @Override
    public final void realmSet$status(int value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooOoOO, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooOoOO, accessor.getObjectKey(), value);
    }

    @Override
    public final int realmGet$timezoneOffset() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        // Narrowed from long to int, so only the low 32 bits of the stored value come back.
        return (int) this.OooOO0o.OooO0OO.getLong(this.OooOO0O.OooOoo0);
    }

    @Override
    public final void realmSet$timezoneOffset(int value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Direct path writes with setLong; the other path writes through OooOoO only when OooO0o
        // is set.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setLong(this.OooOO0O.OooOoo0, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO(this.OooOO0O.OooOoo0, accessor.getObjectKey(), value);
    }

    @Override
    public final String realmGet$timezoneName() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getString(this.OooOO0O.OooOoo);
    }

    @Override
    public final void realmSet$timezoneName(String value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        // Null goes through setNull or OooOoOO, any other string through setString or OooOoo0.
        if (!state.OooO0O0) {
            state.OooO0o0.OooO0Oo();
            if (value == null) {
                this.OooOO0o.OooO0OO.setNull(this.OooOO0O.OooOoo);
                return;
            } else {
                this.OooOO0o.OooO0OO.setString(this.OooOO0O.OooOoo, value);
                return;
            }
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        if (value == null) {
            accessor.getTable().OooOoOO(this.OooOO0O.OooOoo, accessor.getObjectKey());
        } else {
            accessor.getTable().OooOoo0(this.OooOO0O.OooOoo, accessor.getObjectKey(), value);
        }
    }

    @Override
    public final boolean realmGet$isAccurateDate() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getBoolean(this.OooOO0O.OooOooO);
    }

    @Override
    public final void realmSet$isAccurateDate(boolean value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        if (!state.OooO0O0) {
            // Direct path writes with setBoolean; the other path writes through OooOoO0 only when
            // OooO0o is set.
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setBoolean(this.OooOO0O.OooOooO, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO0(this.OooOO0O.OooOooO, accessor.getObjectKey(), value);
    }

    @Override
    public final boolean realmGet$isCloudData() {
        this.OooOO0o.OooO0o0.OooO0Oo();
        return this.OooOO0o.OooO0OO.getBoolean(this.OooOO0O.OooOooo);
    }

    @Override
    public final void realmSet$isCloudData(boolean value) {
        I3<RealmDateContentModel> state = this.OooOO0o;
        if (!state.OooO0O0) {
            // Direct path writes with setBoolean; the other path writes through OooOoO0 only when
            // OooO0o is set.
            state.OooO0o0.OooO0Oo();
            this.OooOO0o.OooO0OO.setBoolean(this.OooOO0O.OooOooo, value);
            return;
        }
        if (!state.OooO0o) {
            return;
        }
        RealmObjectAccessor accessor = state.OooO0OO;
        accessor.getTable().OooOoO0(this.OooOO0O.OooOooo, accessor.getObjectKey(), value);
    }

    /**
     * Column info: 28 long column keys, one per schema property, which the accessors of the outer
     * class use to index the row; Oooo000 is the key of the alertList list column.
     */
    public static final class OooO00o extends oO0oO0oO {

        public long OooO0o0;
        public long OooO0o;
        public long OooO0oO;
        public long OooO0oo;
        public long OooO;
        public long OooOO0;
        public long OooOO0O;
        public long OooOO0o;
        public long OooOOO0;
        public long OooOOO;
        public long OooOOOO;
        public long OooOOOo;
        public long OooOOo0;
        public long OooOOo;
        public long OooOOoo;
        public long OooOo00;
        public long OooOo0;
        public long OooOo0O;
        public long OooOo0o;
        public long OooOo;
        public long OooOoO0;
        public long OooOoO;
        public long Oooo000;
        public long OooOoOO;
        public long OooOoo0;
        public long OooOoo;
        public long OooOooO;
        public long OooOooo;

        @Override
        public final void OooO0O0(oO0oO0oO source, oO0oO0oO target) {
            OooO00o from = (OooO00o) source;
            OooO00o to = (OooO00o) target;
            to.OooO0o0 = from.OooO0o0;
            to.OooO0o = from.OooO0o;
            to.OooO0oO = from.OooO0oO;
            to.OooO0oo = from.OooO0oo;
            to.OooO = from.OooO;
            to.OooOO0 = from.OooOO0;
            to.OooOO0O = from.OooOO0O;
            to.OooOO0o = from.OooOO0o;
            to.OooOOO0 = from.OooOOO0;
            to.OooOOO = from.OooOOO;
            to.OooOOOO = from.OooOOOO;
            to.OooOOOo = from.OooOOOo;
            to.OooOOo0 = from.OooOOo0;
            to.OooOOo = from.OooOOo;
            to.OooOOoo = from.OooOOoo;
            to.OooOo00 = from.OooOo00;
            to.OooOo0 = from.OooOo0;
            to.OooOo0O = from.OooOo0O;
            to.OooOo0o = from.OooOo0o;
            to.OooOo = from.OooOo;
            to.OooOoO0 = from.OooOoO0;
            to.OooOoO = from.OooOoO;
            to.OooOoOO = from.OooOoOO;
            to.OooOoo0 = from.OooOoo0;
            to.OooOoo = from.OooOoo;
            to.OooOooO = from.OooOooO;
            to.OooOooo = from.OooOooo;
            to.Oooo000 = from.Oooo000;
        }

        /**
         * Both arguments go straight to the oO0oO0oO constructor; the key fields keep Java's
         * default of zero until they are assigned.
         */
        public OooO00o(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }
    }

    public OooO() {
        this.OooOO0o.OooO0O0();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // getClass is compared exactly, so a subclass instance never equals an OooO, which
            // keeps the relation symmetric.
            if (OooO.class != obj.getClass()) {
                return false;
            }
            OooO other = (OooO) obj;
            BaseRealm baseRealm = this.OooOO0o.OooO0o0;
            BaseRealm baseRealm2 = other.OooOO0o.OooO0o0;
            String str = baseRealm.OooOOO0.OooO0OO_3;
            String str2 = baseRealm2.OooOOO0.OooO0OO_3;
            // Null-safe comparison: two null paths count as equal, while a null path and a
            // non-null one do not.
            if (str == null ? str2 != null : !str.equals(str2)) {
                return false;
            }
            if (baseRealm.OooOOoo() != baseRealm2.OooOOoo()) {
                return false;
            }
            // The version IDs must be equal as well, so the same row seen at two different
            // versions compares unequal.
            if (!baseRealm.OooOOOO.getVersionID().equals(baseRealm2.OooOOOO.getVersionID())) {
                return false;
            }
            String tableName = this.OooOO0o.OooO0OO.getTable().OooOOO();
            String otherTableName = other.OooOO0o.OooO0OO.getTable().OooOOO();
            if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
                return false;
            }
            // The object key is compared last, after realm and table match, since on its own it
            // only locates a row within one table.
            if (this.OooOO0o.OooO0OO.getObjectKey() != other.OooOO0o.OooO0OO.getObjectKey()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes only the path, table name and object key, all of which equals also compares, so
        // equal objects always hash alike.
        String path = this.OooOO0o.OooO0o0.OooOOO0.OooO0OO_3;
        int hashCode = path != null ? path.hashCode() : 0;
        String tableName = this.OooOO0o.OooO0OO.getTable().OooOOO();
        int tableHash = tableName != null ? tableName.hashCode() : 0;
        long objectKey = this.OooOO0o.OooO0OO.getObjectKey();
        // Standard 31-multiplier mix seeded with 17 (17*31 = 527); with a null path, a null table
        // name and key 0 the result is (527*31 + 0)*31 + 0 = 506447. The key is folded to int by
        // XOR of its halves: 0x100000002 gives 0x100000003, which narrows to 3.
        return (((hashCode + 527) * 31) + tableHash) * 31 + ((int) (objectKey ^ (objectKey >>> 32)));
    }

    static {
        // The builder is sized for 28 properties: 27 are added through OooO00o below and alertList
        // is appended by hand.
        OsObjectSchemaInfo.OooO00o builder = new OsObjectSchemaInfo.OooO00o("RealmDateContentModel", 28);
        RealmFieldType realmFieldType = RealmFieldType.STRING;
        // The third argument is true only for eventId, the field whose setter throws the
        // primary-key error; the fourth is true for every INTEGER and BOOLEAN field and false for
        // every STRING field, whose setters can write null.
        builder.OooO00o("eventId", realmFieldType, true, false);
        builder.OooO00o("categoryId", realmFieldType, false, false);
        RealmFieldType realmFieldType2 = RealmFieldType.INTEGER;
        builder.OooO00o("buildInCategoryId", realmFieldType2, false, true);
        builder.OooO00o("createAt", realmFieldType2, false, true);
        builder.OooO00o("deletedAt", realmFieldType2, false, true);
        builder.OooO00o("lastModified", realmFieldType2, false, true);
        builder.OooO00o("dueDate", realmFieldType2, false, true);
        builder.OooO00o("endDate", realmFieldType2, false, true);
        builder.OooO00o("dueDateString", realmFieldType, false, false);
        builder.OooO00o("endDateString", realmFieldType, false, false);
        builder.OooO00o("alarmRequestCode", realmFieldType2, false, true);
        RealmFieldType realmFieldType3 = RealmFieldType.BOOLEAN;
        builder.OooO00o("lunarCalendar", realmFieldType3, false, true);
        builder.OooO00o("alwaysOnTop", realmFieldType3, false, true);
        builder.OooO00o("hasEndDate", realmFieldType3, false, true);
        builder.OooO00o("inTrash", realmFieldType3, false, true);
        builder.OooO00o("unStar", realmFieldType3, false, true);
        builder.OooO00o("name", realmFieldType, false, false);
        builder.OooO00o("repeatType", realmFieldType2, false, true);
        builder.OooO00o("interval", realmFieldType2, false, true);
        builder.OooO00o("includeDueDate", realmFieldType3, false, true);
        builder.OooO00o("isPrecise", realmFieldType3, false, true);
        builder.OooO00o("preciseTimeOffset", realmFieldType2, false, true);
        builder.OooO00o("status", realmFieldType2, false, true);
        builder.OooO00o("timezoneOffset", realmFieldType2, false, true);
        builder.OooO00o("timezoneName", realmFieldType, false, false);
        builder.OooO00o("isAccurateDate", realmFieldType3, false, true);
        builder.OooO00o("isCloudData", realmFieldType3, false, true);
        // The string list property is created natively and appended to the builder's property array
        long alertListProperty = Property.nativeCreatePersistedProperty("alertList", "",
                Property.OooO00o(RealmFieldType.STRING_LIST, false), false, false);
        // The slot counter OooO0OO must be advanced after the manual store, or the next add or the
        // final build would not see alertList and the schema would hold 27 properties instead of
        // 28.
        int index = builder.OooO0OO;
        builder.OooO0O0[index] = alertListProperty;
        builder.OooO0OO = index + 1;
        // The finished schema is stored once, while the class initializes, before any instance can
        // read it.
        OooOOO = builder.OooO0O0();
    }
}
