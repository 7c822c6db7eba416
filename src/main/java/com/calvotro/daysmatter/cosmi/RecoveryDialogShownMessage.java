/*
 * Supplies a fixed log message saying the recovery-failed dialog was already shown.
 */
package com.calvotro.daysmatter.cosmi;

public final class RecoveryDialogShownMessage implements Invokable {
    @Override
    public final Object invoke() {
        return "showRecoveryFailedDialogIfNeeded skip because dialog already shown";
    }
}
