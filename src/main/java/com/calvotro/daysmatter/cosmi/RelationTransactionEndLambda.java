/*
 * Reports the end of a relation save in a transaction. It combines the size of the model list and
 * of the handled relations with two fixed labels through CompressionUtil.concat.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class RelationTransactionEndLambda implements Function0<Object> {
    public final List modelList;
    public final List relationHandled;

    public RelationTransactionEndLambda(List list, ArrayList arrayList) {
        this.modelList = list;
        this.relationHandled = arrayList;
    }

    @Override
    public final Object invoke() {
        // Both sizes are read when invoked, not at construction, so items added to either list
        // before then are counted.
        return CompressionUtil.concat(this.modelList.size(), this.relationHandled.size(), "saveRelationInTransaction end modelList.size: ", " - relationHandled.size: ");
    }
}
