package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;

public final class OnTopSelector implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        DateCardItem dateCardItem = (DateCardItem) obj;
        // A null item fails here before getOnTop is read.
        NullChecks.checkParameter(dateCardItem, "it");
        return dateCardItem.getOnTop();
    }
}
