/*
 * ResultDispatcher2 returns a value picked by its type code from one of three holder singletons.
 * Its companion holds standalone helpers that share no state: one claims a reusable
 * CancellableContinuation2 from a DeferredImpl state slot or creates a new one, one checks a
 * buffer's leading code points for control characters, and one turns a CompletedExceptionally into
 * a failed Result.
 */
package com.calvotro.daysmatter.cosmi

import java.io.EOFException

open class ResultDispatcher2(val type: Int) : MaterialColorSource {
    override fun getValue(): Any {
        // Only codes 6 and 7 pick their own holder; any other code falls back to
        // ConfigValueHolder.
        return when (type) {
            6 -> ProviderHolder.INSTANCE.get().value
            7 -> DxProvider.INSTANCE.get().longSetting22
            else -> ConfigValueHolder.INSTANCE.get().configValue
        }
    }

    companion object {
        // Claims the reusable continuation, spinning while another claim is in progress.
        fun acquire(src: Continuation<*>): CancellableContinuation2<*> = if (src is DeferredImpl) run {
            val o = DeferredImpl.stateUpdater
            var done: CancellableContinuation2<Any?>? = null
            // Null is claimed by writing the marker. A continuation is swapped out by
            // compare-and-set and retried if the slot changed. A marker or Throwable state keeps
            // the loop spinning.
            while (true) {
                val state = o.get(src)
                val obj = DateCardHelper.REUSABLE_CLAIMED
                when {
                    state == null -> {
                        o.set(src, obj)
                        break
                    }

                    state is CancellableContinuation2<*> -> {
                        if (o.compareAndSet(src, state, obj)) {
                            done = state as CancellableContinuation2<Any?>
                            break
                        } else if (o.get(src) !== state) continue
                    }

                    state !== obj && state !is Throwable -> throw IllegalStateException(("Inconsistent state $state").toString())
                }
            }
            if (done != null) {
                val oa = CancellableContinuation2.stateUpdater
                val current = oa.get(done)
                // A Failure with a resume token is resumed and dropped, so the caller builds a
                // fresh continuation in mode 2. Otherwise the counter and state are reset for
                // reuse.
                when {
                    current is Failure && current.resumeToken != null -> {
                        done.tryResumeWithCause()
                        null
                    }
                    else -> {
                        CancellableContinuation2.counter.set(done, 0x1FFFFFFF)
                        oa.set(done, Idle)
                        done
                    }
                }
            } else null
        } ?: CancellableContinuation2(2, src)
        else CancellableContinuation2(1, src)

        fun isBinary(buffer: Buffer2): Boolean = try {
            // Copies at most 64 bytes, so a 200-byte buffer yields a 64-byte prefix and the source
            // stays unread.
            val prefix = Buffer2().also { buffer.copyTo(it, 0, buffer.size.let { size2 -> if (size2 > 64.toLong()) 64.toLong() else size2 }) }
            for (i in 0 until 16) {
                if (prefix.exhausted()) break
                val readUtf8CodePoint = prefix.readCodePoint()
                if (Character.isISOControl(readUtf8CodePoint) && !Character.isWhitespace(readUtf8CodePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }

        fun unwrap(value: Any?): Any? = if (value is CompletedExceptionally) Result.createFailure(value.cause) else value
    }
}
