/*
 * Holds the resume state of modifyDateContentAwait, including saveModel0. On resume it stores the
 * result, sets label's sign bit, and re-enters the method with itself.
 */
package com.calvotro.daysmatter.cosmi

class ModifyDateContentAwaitContinuation(
    @JvmField val presenter: ModelPresenter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField
    var saveModel0: Any? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return presenter.modifyDateContentAwait(null, null, this)
    }
}
