/*
 * Holds a value source and three function objects cast to Function3 shapes: two shared
 * HolderFunctions instances and the factory passed in. Only the type arguments are unchecked, so
 * mismatched argument types surface when a function is invoked.
 */
package com.calvotro.daysmatter.cosmi

class ThreeFunctionHolder<Q>(source: ValueSource, exceptionFactory: TransactionBlock) {
    val value: Any? = source

    @Suppress("UNCHECKED_CAST")
    val resumeFunction: Function3<Any?, CallbackHandler<*>, Any?, Unit> =
        HolderFunctions.Resume.INSTANCE as Function3<Any?, CallbackHandler<*>, Any?, Unit>

    @Suppress("UNCHECKED_CAST")
    val transformFunction: Function3<Any?, Any?, Any?, Any?> =
        HolderFunctions.Transform.INSTANCE as Function3<Any?, Any?, Any?, Any?>

    // Builds the handler that is invoked when the registered callback gets cancelled.
    @Suppress("UNCHECKED_CAST")
    val exceptionFunction: Function3<CallbackHandler<*>, Any?, Any?, Function1<Throwable, Unit>> =
        exceptionFactory as Function3<CallbackHandler<*>, Any?, Any?, Function1<Throwable, Unit>>
}
