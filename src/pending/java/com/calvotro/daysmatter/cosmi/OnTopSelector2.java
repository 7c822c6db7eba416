package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;

public final class OnTopSelector2 implements Mapper {
    /**
     * Casts without checking, so any non-DateCardItem argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object item) {
        return ((DateCardItem) item).getOnTop();
    }
}
