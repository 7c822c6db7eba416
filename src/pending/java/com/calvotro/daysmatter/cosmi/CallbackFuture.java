/*
 * A Future that also accepts a trigger-registration listener paired with a ServiceExecutor.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Future;

public interface CallbackFuture<V> extends Future<V> {
    void addListener(FutureUtils.TriggerRegistrationTask triggerRegistrationTask, ServiceExecutor serviceExecutor);
}
