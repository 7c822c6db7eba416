package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;

/**
 * Callback chosen by kind. Kind 0 reloads the items of an ArchiveLockManagerActivity. Any other
 * kind forwards to a wrapped Function0.
 */
public final class ArchiveLockRefreshAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public ArchiveLockRefreshAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int DEFAULT_MODE = ArchiveLockManagerActivity.DEFAULT_MODE;
                ((ArchiveLockManagerActivity) this.target).reloadItems();
                return Unit.INSTANCE;
            default:
                Function0 action = (Function0) this.target;
                // A null target is accepted in the forwarding case, and Unit.INSTANCE is
                // still returned.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
