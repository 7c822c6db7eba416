package com.calvotro.daysmatter.cosmi;

public final class ViewFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new GuideItemThird();
    }
}
