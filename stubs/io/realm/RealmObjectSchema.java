// JVM stand-in for Realm Java (its native library cannot load here): one stored class during a
// migration. The store keeps whole objects, read and written by field name, so adding a field or
// marking it required changes nothing: a field missing from the file keeps the value the model's
// constructor gives it. transform reaches every stored object of the class.
package io.realm;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore.Table table;

    RealmObjectSchema(RealmStore.Table table) {
        this.table = table;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    /** A list of primitive values; as with addField, stored objects keep the model's own value. */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return this;
    }

    /** The store finds objects by scanning them, so an index changes nothing. */
    public RealmObjectSchema addIndex(String fieldName) {
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (RealmModel object : table.rows.values()) {
            function.apply(new DynamicRealmObject(object));
        }
        return this;
    }
}
