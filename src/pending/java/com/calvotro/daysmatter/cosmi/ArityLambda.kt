/*
 * Restricted suspend lambda that reports an arity of two.
 */
package com.calvotro.daysmatter.cosmi

abstract class ArityLambda(completion: Continuation<Any?>?) : ArityFunction<Any?>, RestrictedSuspendLambda(completion)  {
    final override val arity: Int
        get() = 2
    /**
     * Renders through LambdaRenderer only when no completion is attached; otherwise it uses the
     * inherited text.
     */
    final override fun toString(): String =
        if (completion == null)
            LambdaRenderer.renderLambdaToString(this)
        else
            super.toString()
}
