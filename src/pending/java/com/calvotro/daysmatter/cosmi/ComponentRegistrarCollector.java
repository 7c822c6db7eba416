/*
 * Collects a registrar's components into a new mutable list, keeping their order and one entry per
 * component. Components with a name are swapped for wrapped copies as noted below.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class ComponentRegistrarCollector implements ComponentCollector {
    @Override
    public final List<Component<?>> collectComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String str = component.name;
            Component<?> component2 = component;
            // A component whose name is null is added as the same object, unchanged.
            if (str != null) {
                // Named components are copied with a factory that wraps the original component.
                component2 = new Component<>(str, component.OooO0O0, component.OooO0OO, component.OooO0Oo,
                        component.OooO0o0, new NamedComponentFactory(str, component), component.OooO0oO);
            }
            // Each component adds exactly one entry, so the list size matches getComponents().
            arrayList.add(component2);
        }
        return arrayList;
    }
}
