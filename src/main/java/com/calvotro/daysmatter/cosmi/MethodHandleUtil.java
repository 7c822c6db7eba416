/*
 * Resolves java.lang.invoke classes and methods reflectively when the class loads, then uses them
 * to build a special method handle, one that calls a given method's own implementation in its
 * declaring class without virtual dispatch. All lookups go through findClass and findMethod, which
 * log at FINE and return null instead of throwing, so any static Method field may be null on a
 * runtime that lacks that API. invokeDefaultMethod tries privateLookupIn with findSpecial first,
 * and otherwise builds a Lookup directly through a constructor cached in a shared static field.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MethodHandleUtil {

    public static final Logger LOGGER = Logger.getLogger(MethodHandleUtil.class.getName());

    public static final Method isDefaultMethod;

    public static final Method lookupMethod;

    public static final Method lookupIn;

    public static final Method unreflectSpecial;

    public static final Method findSpecial;

    public static final Method bindTo;

    public static final Method invokeWithArguments;

    public static final Method privateLookupIn;

    public static final Method methodType;

    static {
        // A null class here makes each findMethod call on it return null rather than throw.
        Class<?> methodHandles = findClass("java.lang.invoke.MethodHandles");
        Class<?> methodHandle = findClass("java.lang.invoke.MethodHandle");
        Class<?> methodHandlesLookup = findClass("java.lang.invoke.MethodHandles$Lookup");
        Class<?> methodTypeClass = findClass("java.lang.invoke.MethodType");
        isDefaultMethod = findMethod(Method.class, "isDefault");
        lookupMethod = findMethod(methodHandles, "lookup");
        lookupIn = findMethod(methodHandlesLookup, "in", Class.class);
        unreflectSpecial = findMethod(methodHandlesLookup, "unreflectSpecial", Method.class, Class.class);
        findSpecial = findMethod(methodHandlesLookup, "findSpecial", Class.class, String.class, methodTypeClass, Class.class);
        bindTo = findMethod(methodHandle, "bindTo", Object.class);
        invokeWithArguments = findMethod(methodHandle, "invokeWithArguments", Object[].class);
        // When this method is absent the field stays null, and invoking it later throws
        // NullPointerException, which sends invokeDefaultMethod into its fallback.
        privateLookupIn = findMethod(methodHandles, "privateLookupIn", Class.class, methodHandlesLookup);
        methodType = findMethod(methodTypeClass, "methodType", Class.class, Class[].class);
    }

    /**
     * Set on the first fallback in invokeDefaultMethod and reused afterwards; if resolution failed
     * it is stored as null and resolution is tried again on the next fallback.
     */
    public static Constructor lookupConstructor;

    /**
     * Returns a special method handle for the given method, first through privateLookupIn and,
     * if that fails, through the private Lookup(Class) constructor.
     */
    public static Object invokeDefaultMethod(Method method) throws Exception {
        Object lookup = lookupMethod.invoke(null);
        try {
            // Widens the base lookup to one with private access to the declaring class, which
            // findSpecial needs.
            Object privateLookup = privateLookupIn.invoke(null, method.getDeclaringClass(), lookup);
            Class<?> owner = method.getDeclaringClass();
            String name = method.getName();
            Class<?> rtype = method.getReturnType();
            Class<?>[] ptypes = method.getParameterTypes();

            // The type comes from the method's own signature, e.g. int foo(String) gives the type
            // (String)int; ptypes goes in as the single Class[] argument.
            Object mType = MethodHandleUtil.methodType.invoke(null, rtype, ptypes);
            // Naming the declaring class as the special caller binds the handle to that class's
            // implementation.
            return findSpecial.invoke(privateLookup, owner, name, mType, method.getDeclaringClass());
        } catch (Exception ignore) {
            // Any failure in the first path lands here, including a null privateLookupIn.
            if (MethodHandleUtil.lookupConstructor == null) {
                Class<?> methodHandlesLookup = findClass("java.lang.invoke.MethodHandles$Lookup");
                Class<?>[] types = {Class.class};
                Constructor ctor = null;
                if (methodHandlesLookup == null) {
                    LOGGER.log(Level.FINE, "Failed to lookup method: <init>#{1}({2})",
                            new Object[]{methodHandlesLookup, Arrays.toString(types)});
                } else {
                    try {
                        // The Lookup(Class) constructor is not public, so it needs
                        // getDeclaredConstructor and setAccessible; if either throws, the error is
                        // logged and ctor stays null.
                        ctor = methodHandlesLookup.getDeclaredConstructor(types);
                        ctor.setAccessible(true);
                    } catch (Exception e) {
                        LOGGER.log(Level.FINE, "Failed to lookup method: <init>#{1}({2})",
                                new Object[]{methodHandlesLookup, Arrays.toString(types)});
                    }
                }
                MethodHandleUtil.lookupConstructor = ctor;
            }
            // A Lookup created for the declaring class has private access to it, so
            // unreflectSpecial may use that class as the special caller.
            Object newLookup = MethodHandleUtil.lookupConstructor.newInstance(method.getDeclaringClass());
            Object handle = lookupIn.invoke(newLookup, method.getDeclaringClass());
            return unreflectSpecial.invoke(handle, new Object[]{method, method.getDeclaringClass()});
        }
    }

    /**
     * Returns null after a FINE log when the class cannot be loaded.
     */
    public static Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            LOGGER.log(Level.FINE, "Failed to lookup class: " + name, e);
            return null;
        }
    }

    /**
     * Returns null for a null class or when getMethod throws; getMethod finds only public methods,
     * inherited ones included.
     */
    public static Method findMethod(Class clazz, String name, Class... types) {
        Method method = null;
        if (clazz == null) {
            LOGGER.log(Level.FINE, "Failed to lookup method: {0}#{1}({2})", new Object[]{clazz, name, Arrays.toString(types)});
        } else {
            try {
                method = clazz.getMethod(name, types);
            } catch (Exception e) {
                LOGGER.log(Level.FINE, "Failed to lookup method: {0}#{1}({2})", new Object[]{clazz, name, Arrays.toString(types)});
            }
        }
        return method;
    }
}
