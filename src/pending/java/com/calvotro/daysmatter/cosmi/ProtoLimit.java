/*
 * Property filter whose level is read from the given ProtoConfig on each call. It never reports
 * itself as an event filter, and the constructor does not keep the context, string or int
 * arguments.
 */
package com.calvotro.daysmatter.cosmi;

public final class ProtoLimit extends FilterEvaluator {
    public final ProtoConfig settings;

    public ProtoLimit(EvaluationContext context, String str, int i, ProtoConfig pp) {
        this.settings = pp;
    }

    @Override
    public final int getLevel() {
        return this.settings.getLevel();
    }

    @Override
    public final boolean isEventFilter() {
        return false;
    }

    @Override
    public final boolean isPropertyFilter() {
        return true;
    }
}
