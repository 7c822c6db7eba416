/*
 * Value writer that also reports the set of types it serializes.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;
import java.util.Set;

public interface TypeSetProvider extends ValueWriter {
    Set<Type> getTypes();
}
