package com.calvotro.daysmatter.cosmi;

/**
 * A copy of a script engine's scope factory that stood in FactoryQueue, moved here unchanged:
 * primary is a Scope and secondary the local's name.
 */
public final class FactoryQueueScopeFactory implements ScopeFactory {
    public Object primary;
    public Object secondary;

    public FactoryQueueScopeFactory(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // com.calvotro.daysmatter.cosmi.ScopeFactory
    public Scope create(ScriptValue defaultValue) {
        Scope newScope = ((Scope) this.primary).createChild();
        newScope.defineLocal((String) this.secondary, defaultValue);

        return newScope;
    }
}
