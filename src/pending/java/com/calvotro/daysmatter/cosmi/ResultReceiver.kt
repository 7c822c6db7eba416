/*
 * Combines Resultable and FunctionBase over the same result type R.
 */
package com.calvotro.daysmatter.cosmi

interface ResultReceiver<R> : Resultable<R>, FunctionBase<R>
