/*
 * Object decoder that also reports the set of types it handles.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;
import java.util.Set;

public interface AwtTypeProvider extends ObjectDecoder {
    Set<Type> getTypes();
}
