package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 1 runs the target Runnable once a save step is done (the editor counts them down). Kind 2
 * is the set-passcode button of the locked space: it runs the StyleListFragment's pending call,
 * which opens the passcode screen.
 */
public final class SwitchingClickAction implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public SwitchingClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind == 1) {
            ((Runnable) target).run();
        } else {
            Function0<Unit> call = ((StyleListFragment) target).getPendingCall();
            if (call != null) {
                call.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
