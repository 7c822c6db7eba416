/*
 * Passes its arguments straight to FunctionRef. The shorter constructor supplies
 * CallableRef.NoTarget.INSTANCE as the second argument, which the longer constructor takes from
 * the caller.
 */
package com.calvotro.daysmatter.cosmi;

public class TypedReflectiveField extends FunctionRef {

    public TypedReflectiveField(int reflectionFactory, Class javaFields, String inputPath, String targetPath, int inputCols) {
        super(reflectionFactory, CallableRef.NoTarget.INSTANCE, javaFields, inputPath, targetPath, inputCols);
    }

    public TypedReflectiveField(int reflectionFactory, Object reflectionRefImpl, Class javaFields, String inputPath, String targetPath, int inputCols) {
        super(reflectionFactory, reflectionRefImpl, javaFields, inputPath, targetPath, inputCols);
    }
}
