package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import java.util.List;

/**
 * Each implementation builds one component of type T from a context.
 */
public interface Initializer<T> {
    T create(Context context);

    /**
     * @return the initializers this one depends on.
     */
    List<Class<? extends Initializer<?>>> getDependencies();
}
