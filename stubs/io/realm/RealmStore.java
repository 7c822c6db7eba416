// JVM stand-in for Realm Java (its native library cannot load here): the store behind one Realm
// file. It keeps the model objects themselves, one table per class keyed by primary key, shared by
// every Realm instance of the same path in the process, and writes them to the file on commit.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmError;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final String FORMAT = "io.realm JVM stand-in store 1";

    private static final Map<String, RealmStore> OPEN = new HashMap<>();
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    /** One class's rows, under Realm's table name (the class's simple name). */
    static final class Table {
        final String name;
        Class<?> type;
        LinkedHashMap<Object, RealmModel> rows = new LinkedHashMap<>();

        Table(String name) {
            this.name = name;
        }
    }

    final String path;
    final Map<String, Table> tables = new LinkedHashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();
    long schemaVersion;
    volatile long version;
    private int openCount;
    private volatile boolean closed;
    private Map<Table, Map<Object, Object[]>> snapshot;
    private Map<Table, LinkedHashMap<Object, RealmModel>> snapshotRows;

    private RealmStore(String path) {
        this.path = path;
    }

    /** Opens the store of the configuration's file, loading and migrating it on first use. */
    static synchronized RealmStore open(RealmConfiguration configuration, Realm opener) {
        String path = configuration.getPath();
        RealmStore store = OPEN.get(path);
        if (store == null) {
            store = new RealmStore(path);
            store.load(configuration, opener);
            OPEN.put(path, store);
        }
        store.openCount++;
        return store;
    }

    static synchronized boolean isOpen(String path) {
        return OPEN.containsKey(path);
    }

    /** Called when a Realm instance closes; the last one drops the store, so the next open reads the file. */
    void release() {
        synchronized (RealmStore.class) {
            if (--openCount <= 0) {
                OPEN.remove(path);
                closed = true;
            }
        }
    }

    private void load(RealmConfiguration configuration, Realm opener) {
        File file = new File(path);
        long fileVersion = configuration.getSchemaVersion();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                if (!FORMAT.equals(in.readUTF())) {
                    throw new IOException("not a file of this store");
                }
                fileVersion = in.readLong();
                int tableCount = in.readInt();
                for (int t = 0; t < tableCount; t++) {
                    Table table = new Table(in.readUTF());
                    String className = in.readUTF();
                    int rowCount = in.readInt();
                    if (!className.isEmpty()) {
                        table.type = Class.forName(className, true, RealmStore.class.getClassLoader());
                    }
                    for (int r = 0; r < rowCount; r++) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> values = (Map<String, Object>) in.readObject();
                        RealmModel row = newInstance(table.type);
                        if (row instanceof RealmObject) {
                            ((RealmObject) row).managedBy = opener;
                        }
                        for (Field field : fields(table.type)) {
                            if (values.containsKey(field.getName())) {
                                Object value = values.get(field.getName());
                                if (value instanceof List && RealmList.class.isAssignableFrom(field.getType())) {
                                    value = new RealmList<>((List<?>) value);
                                }
                                field.set(row, value);
                            }
                        }
                        table.rows.put(keyOf(row), row);
                    }
                    tables.put(table.name, table);
                }
            } catch (IOException | ReflectiveOperationException | ClassCastException e) {
                throw new RealmError("Unable to open a realm at path '" + path + "': " + e.getMessage());
            }
        }
        long wanted = configuration.getSchemaVersion();
        if (fileVersion > wanted) {
            throw new IllegalArgumentException("Provided schema version " + wanted
                    + " is less than last set version " + fileVersion + ".");
        }
        // Unlike Realm Java, where deleteRealmIfMigrationNeeded and the migration are triggered
        // when the model classes' schema differs from the file's, and a schema difference without
        // a migration throws RealmMigrationNeededException, this stub compares only the version
        // numbers and never checks the schema: a changed model with an unchanged version opens
        // without error, and an older file version with neither option set is accepted as is.
        if (fileVersion < wanted) {
            if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                tables.clear();
            } else if (configuration.getMigration() != null) {
                // The store keeps whole objects, so schema changes need no work here: only the
                // migration's transforms touch the data.
                configuration.getMigration().migrate(new DynamicRealm(this), fileVersion, wanted);
            }
        }
        schemaVersion = wanted;
        if (!file.exists() || fileVersion != wanted) {
            save(file);
        }
    }

    /** Writes every table to the file, through a temporary file so a failed write keeps the old one. */
    synchronized void save(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        File temp = new File(parent, file.getName() + ".tmp");
        try {
            if (parent != null) {
                parent.mkdirs();
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
                out.writeUTF(FORMAT);
                out.writeLong(schemaVersion);
                out.writeInt(tables.size());
                for (Table table : tables.values()) {
                    out.writeUTF(table.name);
                    out.writeUTF(table.type == null ? "" : table.type.getName());
                    out.writeInt(table.rows.size());
                    for (RealmModel row : table.rows.values()) {
                        LinkedHashMap<String, Object> values = new LinkedHashMap<>();
                        for (Field field : fields(table.type)) {
                            Object value = field.get(row);
                            values.put(field.getName(), value instanceof List ? new ArrayList<>((List<?>) value) : value);
                        }
                        out.writeObject(values);
                    }
                }
            }
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | IllegalAccessException e) {
            temp.delete();
            throw new RealmError("Unable to write the realm at path '" + file.getPath() + "': " + e.getMessage());
        }
    }

    // ---- transactions ----

    /** Takes the write lock (waiting for another thread's transaction) and remembers every row for a cancel. */
    void begin() {
        // The lock is a ReentrantLock, so a second begin on the thread that already holds it
        // neither blocks nor throws here, and it takes a fresh snapshot over the first one; Realm
        // Java's beginTransaction throws IllegalStateException when the Realm is already in a
        // write transaction.
        writeLock.lock();
        synchronized (this) {
            snapshot = new HashMap<>();
            snapshotRows = new HashMap<>();
            for (Table table : tables.values()) {
                Map<Object, Object[]> values = new HashMap<>();
                for (Map.Entry<Object, RealmModel> row : table.rows.entrySet()) {
                    values.put(row.getKey(), read(row.getValue()));
                }
                snapshot.put(table, values);
                snapshotRows.put(table, new LinkedHashMap<>(table.rows));
            }
        }
    }

    void commit() {
        try {
            // Unlike Realm Java, which throws a RealmException as soon as the primary key field of
            // a managed object is set to a new value, this stub lets the edit through and re-keys
            // the row here at commit; two rows edited to the same key leave only the later one in
            // the table.
            synchronized (this) {
                // A primary key edited on a stored object moves its row under the new key.
                for (Table table : tables.values()) {
                    LinkedHashMap<Object, RealmModel> rekeyed = new LinkedHashMap<>();
                    for (RealmModel row : table.rows.values()) {
                        rekeyed.put(keyOf(row), row);
                    }
                    table.rows = rekeyed;
                }
                snapshot = null;
                snapshotRows = null;
                version++;
                save(new File(path));
            }
        } finally {
            writeLock.unlock();
        }
    }

    void cancel() {
        try {
            synchronized (this) {
                for (Table table : tables.values()) {
                    LinkedHashMap<Object, RealmModel> rows = snapshotRows.get(table);
                    table.rows = rows == null ? new LinkedHashMap<>() : rows;
                    for (Map.Entry<Object, RealmModel> row : table.rows.entrySet()) {
                        write(row.getValue(), snapshot.get(table).get(row.getKey()));
                    }
                }
                snapshot = null;
                snapshotRows = null;
                version++;
            }
        } finally {
            writeLock.unlock();
        }
    }

    /** True while the calling thread holds this store's write transaction. */
    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- rows ----

    synchronized Table table(Class<?> type) {
        Table table = tables.get(type.getSimpleName());
        if (table == null) {
            table = new Table(type.getSimpleName());
            tables.put(table.name, table);
        }
        if (table.type == null) {
            table.type = type;
        }
        return table;
    }

    /** True for an object of this store that has not been deleted, while the store is open. */
    synchronized boolean contains(RealmModel object) {
        if (closed || object instanceof RealmObject && ((RealmObject) object).managedBy == null) {
            return false;
        }
        Table table = tables.get(object.getClass().getSimpleName());
        return table != null && (table.rows.get(keyOf(object)) == object
                || identityIndex(table.rows.values(), object) >= 0);
    }

    /** Stores a copy of the object, or copies its values into the stored object with the same primary key. */
    synchronized <E extends RealmModel> E upsert(Realm realm, E object) {
        checkInTransaction();
        if (contains(object)) {
            return object;
        }
        Table table = table(object.getClass());
        Object key = keyOf(object);
        @SuppressWarnings("unchecked")
        E stored = primaryKey(object.getClass()) == null ? null : (E) table.rows.get(key);
        if (stored == null) {
            stored = copy(object);
            if (stored instanceof RealmObject) {
                ((RealmObject) stored).managedBy = realm;
            }
            table.rows.put(keyOf(stored), stored);
        } else {
            write(stored, copyValues(read(object)));
        }
        version++;
        return stored;
    }

    synchronized boolean remove(RealmModel object) {
        Table table = tables.get(object.getClass().getSimpleName());
        if (table == null) {
            return false;
        }
        Object key = keyOf(object);
        if (table.rows.get(key) == object) {
            table.rows.remove(key);
        } else if (!table.rows.values().removeIf(row -> row == object)) {
            return false;
        }
        version++;
        return true;
    }

    /** The stored objects of a class that match the condition, in table order or sorted. */
    synchronized <E> List<E> find(Class<E> type, RealmQuery.Group condition, String[] sortFields, Sort[] sortOrders) {
        List<E> found = new ArrayList<>();
        Table table = tables.get(type.getSimpleName());
        if (table != null) {
            for (RealmModel row : table.rows.values()) {
                if (condition.matches(row)) {
                    found.add(type.cast(row));
                }
            }
        }
        if (sortFields != null && sortFields.length > 0) {
            Comparator<E> order = null;
            for (int i = 0; i < sortFields.length; i++) {
                Field field = field(type, sortFields[i]);
                Comparator<E> next = (a, b) -> compare(get(field, a), get(field, b));
                if (sortOrders[i] == Sort.DESCENDING) {
                    next = next.reversed();
                }
                order = order == null ? next : order.thenComparing(next);
            }
            found.sort(order);
        }
        return found;
    }

    // ---- reflection over the models' fields ----

    /** The persisted fields: every instance field below RealmObject that is not static, transient or @Ignore. */
    static Field[] fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, c -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                            && !field.isAnnotationPresent(Ignore.class) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
            }
            return list.toArray(new Field[0]);
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + type.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object keyOf(RealmModel object) {
        Field key = primaryKey(object.getClass());
        return key == null ? new IdentityKey(object) : get(key, object);
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object[] read(RealmModel object) {
        Field[] fields = fields(object.getClass());
        Object[] values = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = copyValue(get(fields[i], object));
        }
        return values;
    }

    static void write(RealmModel object, Object[] values) {
        Field[] fields = fields(object.getClass());
        try {
            for (int i = 0; i < fields.length; i++) {
                fields[i].set(object, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object[] copyValues(Object[] values) {
        Object[] copy = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            copy[i] = copyValue(values[i]);
        }
        return copy;
    }

    /** Byte arrays and lists are copied; the other stored values (strings, numbers, booleans) are immutable. */
    private static Object copyValue(Object value) {
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof List) {
            return new RealmList<>((List<?>) value);
        }
        return value;
    }

    /** A new, unmanaged object of the same class holding copies of the object's values. */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E copy(E object) {
        E copy = (E) newInstance(object.getClass());
        write(copy, read(object));
        return copy;
    }

    private static RealmModel newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmModel) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a constructor without parameters", e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    private static int identityIndex(Collection<?> values, Object object) {
        int i = 0;
        for (Object value : values) {
            if (value == object) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /** Row key of a class without a primary key. */
    private static final class IdentityKey {
        final Object object;

        IdentityKey(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdentityKey && ((IdentityKey) other).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }
}
