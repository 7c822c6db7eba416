/*
 * A single shared instance that stands in for the ExcludedMethod annotation at runtime and reports
 * ExcludedMethod as its annotation type.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.annotation.Annotation;

public final class EmptyAnnotation implements ExcludedMethod {
    public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

    @Override
    public Class<? extends Annotation> annotationType() {
        return ExcludedMethod.class;
    }

    /**
     * Counts as equal to any ExcludedMethod instance, since the annotation has no members to
     * compare.
     */
    public boolean equals(Object other) {
        return other instanceof ExcludedMethod;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "@" + ExcludedMethod.class.getName() + "()";
    }
}
