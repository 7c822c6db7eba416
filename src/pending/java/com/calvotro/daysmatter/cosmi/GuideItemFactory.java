package com.calvotro.daysmatter.cosmi;

public final class GuideItemFactory implements Producer {
    @Override
    public final Object invoke() {
        // Returns a new instance on every call; nothing is cached.
        return new GuideItemFifth();
    }
}
