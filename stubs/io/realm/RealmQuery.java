// JVM stand-in for Realm Java (its native library cannot load here): a query over one model class.
// Conditions are ANDed; or() starts a new alternative, which binds looser than AND; beginGroup and
// endGroup nest. Fields are read from the stored objects by name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    /** One condition on a stored object. */
    interface Condition {
        boolean matches(Object object);
    }

    /** Alternatives (ORed), each a list of conditions (ANDed). */
    static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        @Override
        public boolean matches(Object object) {
            boolean any = false;
            for (List<Condition> conditions : alternatives) {
                if (conditions.isEmpty()) {
                    continue;
                }
                any = true;
                boolean all = true;
                for (Condition condition : conditions) {
                    if (!condition.matches(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return !any;
        }

        void add(Condition condition) {
            alternatives.get(alternatives.size() - 1).add(condition);
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Group root = new Group();
    private final List<Group> open = new ArrayList<>();
    private String[] sortFields;
    private Sort[] sortOrders;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        open.add(root);
    }

    private Group current() {
        return open.get(open.size() - 1);
    }

    /**
     * Realm Java's query methods first check that their Realm is still open and used on the thread
     * that opened it, and throw IllegalStateException otherwise; compare adds its condition
     * without making that check itself.
     */
    private RealmQuery<E> compare(String fieldName, Object value, boolean equal) {
        final Field field = RealmStore.field(clazz, fieldName);
        current().add(object -> RealmStore.same(RealmStore.get(field, object), value) == equal);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return compare(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return compare(fieldName, value, false);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return compare(fieldName, null, false);
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        current().add(group);
        open.add(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (open.size() == 1) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        open.remove(open.size() - 1);
        return this;
    }

    public RealmQuery<E> or() {
        current().alternatives.add(new ArrayList<>());
        return this;
    }

    /** Conditions are ANDed already. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String fieldName : fieldNames) {
            RealmStore.field(clazz, fieldName);
        }
        this.sortFields = fieldNames.clone();
        this.sortOrders = sortOrders.clone();
        return this;
    }

    /** Live results: they follow the later changes of the store, those of an open transaction included. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, root, sortFields, sortOrders);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }

    /** The largest value of a number field among the matches, or null when nothing matches. */
    public Number max(String fieldName) {
        Field field = RealmStore.field(clazz, fieldName);
        Number max = null;
        for (E object : run()) {
            Object value = RealmStore.get(field, object);
            if (!(value instanceof Number)) {
                if (value != null) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' is not a number field.");
                }
                continue;
            }
            Number number = value instanceof Double || value instanceof Float
                    ? (Number) ((Number) value).doubleValue() : (Number) ((Number) value).longValue();
            if (max == null || RealmStore.compare(number, max) > 0) {
                max = number;
            }
        }
        return max;
    }

    private List<E> run() {
        return realm.store.find(clazz, root, sortFields, sortOrders);
    }
}
