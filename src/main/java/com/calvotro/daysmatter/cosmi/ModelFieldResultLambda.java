/*
 * Log text for the result of a reflective field read. The constructor takes the result first and
 * the field second, the reverse of the printed order.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.lang.reflect.Field;

public final class ModelFieldResultLambda implements Function0<Object> {
    public final Field field;
    public final Object result;

    public ModelFieldResultLambda(Object result, Field field) {
        this.field = field;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        return "getModelField  field:" + this.field + " result:" + this.result;
    }
}
