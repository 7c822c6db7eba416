package com.calvotro.daysmatter.cosmi;

/**
 * Property reference whose value is the simple class name of its receiver.
 */
public class ClassNameHolder extends PropertyReference0Impl implements PropertyGetter {
    @Override
    public final KDeclarationContainer asReflected() {
        return this;
    }

    @Override
    public final Object invoke() {
        // Only the simple name is returned, so classes with the same simple name in different
        // packages yield equal values.
        return receiver.getClass().getSimpleName();
    }

    public ClassNameHolder(Object receiver, Class type, String name, String signature, int flags) {
        super(receiver, type, name, signature, flags);
    }
}
