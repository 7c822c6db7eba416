/*
 * Tests whether an object is a function of a given arity, and raises a ClassCastException naming
 * the expected function interface when it is not. checkFunctionType calls isFunctionArity and, on
 * a mismatch, throwClassCast, which builds the message and always throws.
 */
package com.calvotro.daysmatter.cosmi;

public final class CastChecker {

    /**
     * The object must be a FunctionBase; its arity comes from getArity when it is an
     * ArityFunction, else from the first of Function0 to Function22 it implements, else -1.
     * ArityFunction is checked first, so its declared arity wins over any FunctionN interface.
     * Example: a FunctionBase implementing Function2 gives 2, so arity 2 returns true and arity 3
     * false; a FunctionBase implementing none of them gives -1 and matches only arity -1.
     */
    public static boolean isFunctionArity(final int arity, final Object obj) {
        return obj instanceof FunctionBase && (obj instanceof ArityFunction ? ((ArityFunction) obj).getArity() :
                obj instanceof Function0 ? 0 :
                        obj instanceof Function1 ? 1 :
                                obj instanceof Function2 ? 2 :
                                        obj instanceof Function3 ? 3 :
                                                obj instanceof Function4 ? 4 :
                                                        obj instanceof Function5 ? 5 :
                                                                obj instanceof Function6 ? 6 :
                                                                        obj instanceof Function7 ? 7 :
                                                                                obj instanceof Function8 ? 8 :
                                                                                        obj instanceof Function9 ? 9 :
                                                                                                obj instanceof Function10 ? 10 :
                                                                                                        obj instanceof Function11 ? 11 :
                                                                                                                obj instanceof Function12 ? 12 :
                                                                                                                        obj instanceof Function13 ? 13 :
                                                                                                                                obj instanceof Function14 ? 14 :
                                                                                                                                        obj instanceof Function15 ? 15 :
                                                                                                                                                obj instanceof Function16 ? 16 :
                                                                                                                                                        obj instanceof Function17 ? 17 :
                                                                                                                                                                obj instanceof Function18 ? 18 :
                                                                                                                                                                        obj instanceof Function19 ? 19 :
                                                                                                                                                                                obj instanceof Function20 ? 20 :
                                                                                                                                                                                        obj instanceof Function21 ? 21 :
                                                                                                                                                                                                obj instanceof Function22 ? 22 : -1) == arity;
    }

    public static void checkFunctionType(final int arity, final Object obj) {
        // A null reference passes, so null is accepted for any arity.
        if (obj == null || isFunctionArity(arity, obj)) {
            return;
        }

        throwClassCast(obj, "kotlin.jvm.functions.Function".concat(Integer.toString(arity)));
        throw null;
    }

    public static void throwClassCast(final Object from, final String to) {
        String name = from == null ? "null" : from.getClass().getName();
        // Example: a String checked against arity 2 gives "java.lang.String cannot be cast to
        // kotlin.jvm.functions.Function2"; a null source is named as "null".
        final String message = TextJoiner.concat3(name, " cannot be cast to ", to);
        ClassCastException e = new ClassCastException(message);
        Intrinsics.OooOO0(e, CastChecker.class.getName());
        throw e;
    }
}
