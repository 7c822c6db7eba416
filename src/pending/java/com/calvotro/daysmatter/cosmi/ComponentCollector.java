/*
 * Defines how a list of components is obtained from one Firebase ComponentRegistrar.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentCollector {
    List<Component<?>> collectComponents(ComponentRegistrar componentRegistrar);
}
