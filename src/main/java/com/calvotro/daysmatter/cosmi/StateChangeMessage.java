package com.calvotro.daysmatter.cosmi;

public final class StateChangeMessage implements Invokable {
    public final UserFragment $state;
    public final TopPosition this$0;

    public StateChangeMessage(TopPosition owner, UserFragment state) {
        this.this$0 = owner;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        TopPosition owner = this.this$0;
        return CompressionUtil.concat(owner.currentState, this.$state.getState(), "onEventMainThread state = ", " old state:");
    }
}
