package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem

// 分类排序保存协程
class SaveCategoryOrderCoroutine(
    @JvmField val categories: List<CategoryItem>,
    @JvmField val onComplete: Function0<Unit>?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaveCategoryOrderCoroutine(categories, onComplete, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SaveCategoryOrderCoroutine).invokeSuspend(Unit)
    }

    // 实现SuspendLambda基类的挂起函数逻辑
    public override fun invokeSuspend(result: Any?): Any? {
        val suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED

        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // 通过presenter保存分类顺序
                this.label = 1
                if (ModelPresenter.saveCategoryOrder(categories, this) === suspendResult) {
                    return suspendResult
                }
            }
            // State 1 falls out of the when, on to the main-thread callback step.
            1 -> ResultKt.throwOnFailure(result)
            2 -> {
                ResultKt.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // 切换回主线程执行回调
        val context = DispatcherObject.MAIN
        // State 2 means the callback has finished, and resuming there only returns.
        this.label = 2
        if (CoroutineHelper.withContext(context, SaveCategoryOrderDoneCoroutine(this.onComplete, null), this) === suspendResult) {
            return suspendResult
        }
        return Unit
    }

    // 主线程完成回调协程
    class SaveCategoryOrderDoneCoroutine(
        @JvmField val onComplete: Function0<Unit>?,
        continuation: Continuation<Any?>?
    ) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            return SaveCategoryOrderDoneCoroutine(onComplete, completion as Continuation<Any?>) as Continuation<Unit>
        }

        override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
            return (create(p1, p2) as SaveCategoryOrderDoneCoroutine).invokeSuspend(Unit)
        }

        public override fun invokeSuspend(result: Any?): Any? {
            ResultKt.throwOnFailure(result)

            // A null onComplete means there is no one to notify.
            this.onComplete?.invoke()
            return Unit
        }
    }
}
