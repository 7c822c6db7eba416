package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import java.util.HashSet;

/**
 * build initial component
 */
public final class ComponentBuilder {
    /**
     * context name provider interface
     * @param <T>
     */
    public interface ContextNameProvider<T> {
        /**
         * provide a  name depending on given context
         *
         * @param context given context
         * @return the declared name
         */
        String provideName(Context context);
    }

    public ComponentBuilder() {}

    /**
     * create component registration with given name and type
     * @param name component name
     * @param type component type
     * @return created component
     */
    public static Component<?> createNamedComponent(String name, String type) {
        // Builds a component that provides StringPair and has no dependencies. Its instance is
        // always a registration built from the given name and type.
        ComponentRegistration registration = new ComponentRegistration(name, type);
        HashSet hashSet = new HashSet<Object>();
        HashSet hashSet2 = new HashSet<Object>();
        HashSet regDeps = new HashSet<Object>();
        hashSet.add(TypeKeys.keyOf(StringPair.class));
        ScopeFlagListener instantiation = new ScopeFlagListener(registration);

        return new Component<>(
                null,
                new HashSet<>(hashSet),
                new HashSet<>(hashSet2),
                0,
                1,
                instantiation,
                regDeps
        );
    }

    /**
     * provide a Component<?> initializer
     *
     * @param name the name for new component
     * @param binding to compute new component name
     * @return the new component
     */
    public static Component<?> createDependentComponent(String name, ContextNameProvider <Context> binding) {
        @SuppressWarnings("unchecked")
        Class<Context>[] clazzes = new Class[]{};
        HashSet hashSet = new HashSet<Object>();
        HashSet<Dependency> hashSet2 = new HashSet<Dependency>();
        HashSet regDeps = new HashSet<Dependency>();
        // StringPair is always provided, together with any interfaces listed in clazzes.
        hashSet.add(TypeKeys.keyOf(StringPair.class));
        for (Class<Context> cls : clazzes) {
            CryptoHelper.requireNonNull(cls, "Null interface");
            hashSet.add(TypeKeys.keyOf(cls));
        }
        // The component requires Context. A component may not depend on an interface it provides
        // itself, so listing Context among the provided types throws.
        Dependency required = Dependency.required(Context.class);
        if (hashSet.contains(required.interfaceType)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        hashSet2.add(required);
        // The registration's type is computed later from the resolved Context, through
        // ServiceBinding.intercept and the given name provider.
        ServiceBinding instantiation = new ServiceBinding(name, binding);

        return new Component<>(
                null,
                new HashSet<>(hashSet),
                new HashSet<>(hashSet2),
                0,
                1,
                instantiation,
                regDeps
        );
    }
}
