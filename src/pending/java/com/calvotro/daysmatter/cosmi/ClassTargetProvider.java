/*
 * A TargetProvider that reports TargetEntity as its object class; the constructor passes its
 * argument to the parent.
 */
package com.calvotro.daysmatter.cosmi;

public final class ClassTargetProvider extends TargetProvider {

    @Override
    public final Class<?> getObjectClass() {
        return TargetEntity.class;
    }

    public ClassTargetProvider(MarkerB s) {
        super(s);
    }
}
