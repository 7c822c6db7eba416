/*
 * Reads an already finished future without losing an interrupt. It also defines a Runnable that
 * turns the outcome of a trigger registration future into either a failure callback or an update
 * of the measurement context. The Runnable first checks for a throwable that the future exposes
 * directly, then reads the result. Only on success does it read the trigger registration feature
 * flag, record the trigger in the shared trigger map and finish registration.
 */
package com.calvotro.daysmatter.cosmi;

import android.util.SparseArray;

import com.google.android.gms.measurement.internal.zznk;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 未来工具类
 */
public final class FutureUtils extends CertificateCleaner {
    /**
     * 获取不间断
     *
     * @param future       未来
     * @throws ExecutionException 执行异常
     */
    public static void getUninterruptibly(CallbackFuture future) throws ExecutionException {
        // Precondition: the future must already be done, so get() below returns or throws without
        // waiting; otherwise this throws IllegalStateException.
        if (!future.isDone()) {
            throw new IllegalStateException(Messages.format("Future was expected to be done: %s", future));
        } else {
            boolean interrupted = false;
            try {
                // Retries get() after each InterruptedException instead of giving up, and
                // remembers that an interrupt happened.
                while(true) {
                    try {
                        future.get();
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
            } finally {
                // Restores the thread's interrupt flag after the result is read, so callers
                // further up still see the interrupt.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }

            }
        }
    }

    public static final class TriggerRegistrationTask<V> implements Runnable {
        public final Future<V> future;
        public final TriggerCallback callback;

        public TriggerRegistrationTask(CallbackFuture future,
                                       TriggerCallback callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // A future that exposes its throwable directly is failed without calling get().
            if (this.future instanceof ThrowableProvider) {
                Throwable t = ((ThrowableProvider) this.future).getThrowable();
                if (t != null) {
                    this.callback.fail(t);
                    return;
                }
            }
            try {
                // The cast holds for tasks built through the constructor, which only accepts a
                // CallbackFuture.
                FutureUtils.getUninterruptibly((CallbackFuture) this.future);
            } catch (ExecutionException exception) {
                // Reports the underlying cause rather than the ExecutionException wrapper.
                this.callback.fail(exception.getCause());
                return;
            } catch (RuntimeException | Error exception) {
                // Errors are reported the same way as runtime exceptions.
                this.callback.fail(exception);
                return;
            }
            MeasurementContext measurementContext = this.callback.context;
            // prepare() runs before the feature flag is read from the context's controller.
            measurementContext.prepare();
            boolean register_trigger = ((MeasurementService) measurementContext.controller).featureFlags.isEnabled(
                    null, FeatureFlags.TRIGGER_REGISTRATION);
            zznk trigger = this.callback.trigger;
            // When the flag is on, the trigger's OooOO0o value is stored under its OooOOO0 key,
            // and the map is written back to the store.
            if (register_trigger) {
                MeasurementComponent component = this.callback.context;
                SparseArray<Long> triggerMap = component.getTriggerStore().getTriggerMap();
                triggerMap.put(trigger.OooOOO0, trigger.OooOO0o);
                component.getTriggerStore().setTriggerMap(triggerMap);
                // Both branches clear triggerPending and call finishRegistration. Only this branch
                // records the trigger and sets registrationState to 1.
                measurementContext.triggerPending = false;
                measurementContext.registrationState = 1;
                measurementContext.getLogger().debugLogger.log(trigger.OooOO0O, "Successfully registered trigger URI");
                measurementContext.finishRegistration();
            } else {
                measurementContext.triggerPending = false;
                measurementContext.finishRegistration();
                measurementContext.getLogger().debugLogger.log(trigger.OooOO0O, "registerTriggerAsync ran. uri");
            }
        }

        @Override
        public final String toString() {
            // The string is the simple class name followed by one appended node that holds the
            // callback.
            LinkedValueString helper = new LinkedValueString(TriggerRegistrationTask.class.getSimpleName());
            LinkedValueString.Node localHolder = new LinkedValueString.Node();
            helper.tail.next = localHolder;
            helper.tail = localHolder;
            localHolder.value = callback;
            return helper.toString();
        }
    }
}
