package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

/**
 * A deferred value or action (a log message built on demand, a dialog step): invoke() gives the
 * value, so it can stand wherever a Kotlin () -> Any? is taken.
 */
public interface Invokable extends Function0<Object> {
}
