/*
 * Log text for a reflective field lookup. It joins the model's string form with Field.toString,
 * which names the field's type and declaring class.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.lang.reflect.Field;

public final class ModelFieldLambda implements Function0<Object> {
    public final Object model;
    public final Field field;

    public ModelFieldLambda(Object model, Field field) {
        this.model = model;
        this.field = field;
    }

    @Override
    public final Object invoke() {
        return "getModelField model:" + this.model + " field:" + this.field;
    }
}
