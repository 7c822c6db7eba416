/*
 * Produces a component instance on demand: each get call builds a fresh ComponentContainer from
 * the component and runtime, passes it to the component's factory, and returns whatever that
 * factory yields.
 */
package com.calvotro.daysmatter.cosmi;

public final class ComponentFactory implements ValueProvider {
    public final ComponentRuntime runtime;
    public final Component<?> component;

    public ComponentFactory(ComponentRuntime componentRuntime, Component<?> component) {
        this.runtime = componentRuntime;
        this.component = component;
    }

    @Override
    public final Object get() {
        ComponentRuntime componentRuntime = this.runtime;
        return this.component.factory.intercept(new ComponentContainer(this.component, componentRuntime));
    }
}
