package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.LoadTrashRunnable;
import com.calvotro.daysmatter.cosmi.ui.activity.TrashClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run when a restore from the trash has finished: the trash list is loaded again on the main
 * thread, so the restored events leave it.
 */
public final class TrashRestoreCallback implements Function0<Unit> {
    public final int kind;
    public final TrashClickListener listener;

    public TrashRestoreCallback(int kind, TrashClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        listener.activity.runOnUiThread(new LoadTrashRunnable(listener));
        return Unit.INSTANCE;
    }
}
