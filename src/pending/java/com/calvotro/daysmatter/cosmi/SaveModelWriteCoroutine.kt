package com.calvotro.daysmatter.cosmi

import io.realm.Realm

// 逐条在Realm写线程的事务中保存实体的协程
class SaveModelWriteCoroutine(
    @JvmField val outer: CldbLocalDbController,
    continuation: Continuation<Any?>?,
    @JvmField val entries: Map<Any?, Boolean>
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    @JvmField
    var currentController: CldbLocalDbController? = null

    @JvmField
    var entryIterator: Iterator<Map.Entry<Any?, Boolean>>? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var realm: Realm? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaveModelWriteCoroutine(outer, completion as Continuation<Any?>, entries) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SaveModelWriteCoroutine).invokeSuspend(Unit)
    }

    /**
     * Each key is a model and its value marks it as new. Entries are written one at a time, and
     * each write is awaited before the next starts. An empty map returns without touching the
     * realm.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED
        val iterator: Iterator<Map.Entry<Any?, Boolean>>
        val controller: CldbLocalDbController

        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                controller = outer
                iterator = entries.entries.iterator()
            }
            1 -> {
                iterator = entryIterator!!
                controller = currentController!!
                ResultKt.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        while (iterator.hasNext()) {
            val entry = iterator.next()
            val model = entry.key
            val isNew: Boolean = entry.value
            // The realm is read again for every entry, not once per run.
            val realm = controller.realmHolder.realm
            val realmTransactionLambda = RealmTransactionLambda(controller, model, isNew)
            // Iterator and controller are saved and label set to 1 before awaiting, so a resume
            // continues with the next entry instead of restarting the map.
            currentController = controller
            entryIterator = iterator
            this.realm = realm
            label = 1

            if (MiscHelper.awaitResult(realm, ExecutorDispatcher(Realm.WRITE_EXECUTOR), realmTransactionLambda, this) === suspendResult) {
                return suspendResult
            }
        }
        return Unit
    }
}
