package com.calvotro.daysmatter.cosmi;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Mediator between a Realm and the model classes of its schema.
 */
public abstract class RealmProxyMediator {

    /**
     * Throws at once on null, so a null class never reaches a schema lookup.
     */
    public static void checkClassNotNull(Class<? extends MarkerB> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    /**
     * Returns the exception without throwing it; the caller decides when to throw.
     */
    public static RealmException notInSchemaException(Class<? extends MarkerB> clazz) {
        return new RealmException(MessageBuilder.concat("'", clazz.toString(), "' is not part of the schema for this Realm."));
    }

    /**
     * Also returns the exception rather than throwing it.
     */
    public static IllegalStateException notEmbeddedException(String className) {
        return new IllegalStateException("This class is not marked embedded: ".concat(className));
    }

    /**
     * Gets all model classes part of this mediator.
     *
     * @return set with all model classes.
     */
    public abstract Set<Class<? extends MarkerB>> getModelClasses();

    /**
     * Returns the model class for the given class name.
     *
     * @param name  class name of the model.
     * @param <T>   type of the model.
     * @return the model class.
     */
    public final <T extends MarkerB> Class<T> getClassForName(String name) {
        // Final and only delegates, so subclasses change lookup behaviour by overriding
        // getModelClass alone.
        return getModelClass(name);
    }

    /**
     * Returns the real runtime class for a given class name.
     *
     * @param name  class name of the model.
     * @param <T>   type of the model.
     * @return a runtime version of the class.
     */
    public abstract <T extends MarkerB> Class<T> getModelClass(String name);

    /**
     * Creates the column info of the given class.
     *
     * @param clazz class to create the column info for.
     * @param schemaInfo the schema info.
     * @return the {@link ColumnInfo} of the model class.
     */
    public abstract ColumnInfo createColumnInfo(Class<? extends MarkerB> clazz,
            OsSchemaInfo schemaInfo);


    /**
     * Gets the expected table name for a given class.
     *
     * @param clazz class to use when finding expected table name.
     * @return the expected table name for the class.
     */
    public final String getTableName(Class<? extends MarkerB> clazz) {
        // The class passes through Util.OooO00o first, so getClassName receives the class that
        // call returns, not necessarily the one given.
        return getClassName(Util.OooO00o(clazz));
    }

    /**
     * Gets the expected table name for a given class.
     *
     * @param clazz class to use when finding expected table name.
     * @return the expected table name for the class.
     */
    public abstract String getClassName(Class<? extends MarkerB> clazz);

    public abstract MarkerB copyOrUpdate(io.realm.Realm realm, MarkerB object, boolean update,
            HashMap cache, Set flags);

    public abstract void updateEmbeddedObject(io.realm.Realm realm,
            MarkerB object, MarkerB newObject, HashMap cache, Set flags);

    public abstract MarkerB createDetachedCopy(MarkerB object, int maxDepth, HashMap cache);


    /**
     * Two mediators are equal exactly when their model-class sets are equal; the concrete subclass
     * plays no part.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof RealmProxyMediator)) {
            return false;
        }

        RealmProxyMediator other = (RealmProxyMediator) o;
        return getModelClasses().equals(other.getModelClasses());
    }

    /**
     * Hashes only the model-class set, matching equals.
     */
    @Override
    public final int hashCode() {
        return getModelClasses().hashCode();
    }

    /**
     * Defaults to false; a subclass must override it to report otherwise.
     */
    public boolean isEmbedded() {
        return false;
    }

    public abstract boolean isEmbeddedType(Class<? extends MarkerB> clazz);

    public abstract HashMap getFieldDescriptors();

    public abstract <E extends MarkerB> E newInstance(Class<E> clazz, Object baseRealm, RealmObjectAccessor row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    public abstract <E extends MarkerB> boolean isModelClass(Class<E> clazz);
}
