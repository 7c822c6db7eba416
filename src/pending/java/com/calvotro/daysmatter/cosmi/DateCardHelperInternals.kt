/*
 * Gathers unrelated routines in one class whose constructor type picks the branch of zza. Three
 * overloads create an instance of a requested class through one shared factory call. The companion
 * picks an object by id, sums ancestor elevations into a drawable's state, and resumes a
 * continuation in one of three ways: through its dispatcher, by queueing it on the current loop,
 * or inline.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.view.ViewParent

/**
 * Copies of library internals that stood in DateCardHelper (a ViewModel factory, a measurement
 * flag supplier, Material's parent-elevation walk and kotlinx's cancellable resume), moved here
 * unchanged so that DateCardHelper's own helpers stand apart from them.
 */
class DateCardHelperInternals(val type: Int) : Lh, dq {
    /**
     * Every creation path ends here, because the overloads below convert their argument and drop
     * the extras, so the extras never affect what is created.
     */
    override fun <T : Ih> OooO00o(modelClass: Class<T>): T {
        return oO0o0oo.OooO00o(modelClass)
    }

    override fun <T : Ih> OooO0O0(
        type: ooOOOoO0<T>,
        defaultExtras: ooOOO000
    ): T {
        // The type object is first turned into a Class, and the extras are passed on only to be
        // ignored by the Class overload.
        return OooO0OO(o00oOOOo.OooO0OO(type), defaultExtras)
    }

    override fun <T : Ih> OooO0OO(
        type: Class<T>,
        defaultExtras: ooOOO000
    ): T {
        return OooO00o(type)
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun zza(): Any {
        // The constructor's type picks the source: 5 and 6 each read their own supplier, with 6's
        // result narrowed to Int, and every other value falls through to the third. The result is
        // Any because the branches return different types.
        return when (type) {
            5 -> {
                Fx.OooOO0o.get().zza()
            }
            6 -> (ex.OooOO0o.get().OooOo0O()).toInt()
            else -> {
                Ry.OooOO0o.get().OooO00o()
            }
        }
    }

    companion object {
        fun getType(id: Int): Uk {
            // Id 1 gets a new oOOO0Oo; every other id, including 0 and negative ids, gets a new
            // r6.
            return when (id) {
                1 -> {
                    oOOO0Oo()
                }
                else -> {
                    r6()
                }
            }
        }
        // Sums the elevation of all parent views into the drawable's state when its elevation overlay is enabled.
        fun applyParentElevation(view: View, drawable: O0O0000) {
            val overlayProvider = drawable.OooOO0O.OooO0O0
            if (overlayProvider != null && overlayProvider.OooO00o) {
                var parent: ViewParent? = view.parent
                var elevation = 0.0f
                // The walk stops at the first parent that is not a View, so two View parents with
                // elevations 2 and 4 give a total of 6.
                while (parent is View) {
                    elevation += vh.OooO0Oo.OooO(parent)
                    parent = parent.parent
                }
                val state = drawable.OooOO0O
                // The total is stored, and the drawable told to update, only when it changed, so a
                // repeat call on an unchanged hierarchy does nothing.
                if (state.OooOOO0 != elevation) {
                    state.OooOOO0 = elevation
                    drawable.OooOOo0()
                }
            }
        }

        val UNDEFINED = O7(1, "UNDEFINED")
        val REUSABLE_CLAIMED = O7(1, "REUSABLE_CLAIMED")
        fun resumeWithResult(
            holder: oOO0O000<*>,
            result: Any?,
            onCancellation: oo0o00OO?
        ) {
            if (holder is oOOooOOo<*>) {
                val continuation: oOOooOOo<*> = holder as oOOooOOo<*>
                val exception = b6.OooO00o(result)

                // A success is wrapped together with the cancellation handler when one is given; a
                // failure becomes a failure wrapper flagged false.
                val safeResult = if (exception == null) {
                    if (onCancellation != null)
                        oO0oOo0O(
                            result,
                            onCancellation
                        )
                    else result
                } else {
                    oO0oOo0(exception, false)
                }

                val continuationOfHolder = continuation.OooOOOO
                val context = continuationOfHolder.context
                val dispatcher = continuation.OooOOO
                // The wrapped result and mode 1 are stored on the continuation before it is handed
                // to the dispatcher, so they are in place when it runs.
                if (dispatcher.OooooO0()) {
                    continuation.OooOOOo = safeResult
                    continuation.OooOOO0 = 1
                    dispatcher.OoooO00(context, continuation)
                } else {
                    val contLooper = Jd.OooO00o()
                    // the loop is already busy: queue the continuation instead of resuming it here
                    if (contLooper.OooOOO0 >= 4294967296L) {
                        continuation.OooOOOo = safeResult
                        continuation.OooOOO0 = 1
                        var queue = contLooper.OooOOOO
                        // The queue is created on first use.
                        if (queue == null) {
                            queue = o00o0OOo()
                            contLooper.OooOOOO = queue
                        }
                        queue.addLast(continuation)
                    } else {
                        contLooper.Ooooooo(true)
                        try {
                            val job = context.Oooo0O0(oooO000o.OooO0O0.OooOO0O)
                            // If the context's job is no longer active, the continuation is
                            // resumed with a failure built from the job's cause instead of with
                            // the result.
                            if (job != null && !job.OooO0OO()) {
                                val cause = job.Ooooo0o()
                                continuation.OooO0OO(safeResult, cause)
                                continuation.resumeWith(c6.OooO00o(cause))
                            } else {
                                val countOrElement = continuation.OooOOo0
                                val oldValue = Id.OooO0O0(context, countOrElement)
                                val undispatchedCompletion =
                                    if (oldValue !== Id.OooO00o_4) oOO0OOO.OooO0OO(
                                        continuationOfHolder,
                                        context,
                                        oldValue
                                    ) else null
                                try {
                                    continuationOfHolder.resumeWith(result)
                                } finally {
                                    // The context element is restored even when resumeWith throws,
                                    // unless the undispatched completion declines it.
                                    if (undispatchedCompletion == null || undispatchedCompletion.Ooooooo())
                                        Id.OooO00o(context, oldValue)
                                }
                            }

                            while (contLooper.ooOO());
                        } catch (e: Throwable) {
                            try {
                                // A throw from the resume goes to the continuation's handler; if
                                // that throws too, the loop is released before rethrowing.
                                continuation.OooO0oo(e, null)
                            } catch (e: Throwable) {
                                contLooper.OoooooO(true)
                                throw e
                            }
                        }
                        contLooper.OoooooO(true)
                    }
                }
            } else {
                // Any other holder is resumed directly with the raw result.
                holder.resumeWith(result)
            }
        }
    }
}
