/*
 * Runs runBody with a context and a char placed in per-thread slots. runWithValue sets both slots,
 * runs the body, restores the previous context and returns the char slot, which the body may have
 * replaced.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class ThreadLocalScope implements CharCallback {
    public static final ThreadLocal<SerializerContext> currentContext = new ThreadLocal<>();
    public static final ThreadLocal<Character> currentValue = new ThreadLocal<>();

    public abstract void runBody();

    public final char runWithValue(SerializerContext context, Object container, char value) {
        ThreadLocal<SerializerContext> tl = currentContext;
        ThreadLocal<Character> sctx = currentValue;
        SerializerContext prevSctx = tl.get();
        tl.set(context);
        sctx.set(Character.valueOf(value));
        runBody();
        tl.set(prevSctx);
        // The char slot is not restored, so after the call it keeps this call's final value.
        return sctx.get().charValue();
    }
}
