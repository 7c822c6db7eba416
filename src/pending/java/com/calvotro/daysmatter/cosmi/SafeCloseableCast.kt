package com.calvotro.daysmatter.cosmi

// Casts a context element to a [CloseableResource], or yields null when it is not one.
class SafeCloseableCast(arity: Int) : LambdaBase(arity), SingleArgFunction<TaskContext.Element, CloseableResource?> {
    /**
     * The safe cast yields null for any other element instead of throwing.
     */
    override fun invoke(p1: TaskContext.Element): CloseableResource? = p1 as? CloseableResource

    companion object {
        @JvmField
        val INSTANCE = SafeCloseableCast(1)
    }
}
