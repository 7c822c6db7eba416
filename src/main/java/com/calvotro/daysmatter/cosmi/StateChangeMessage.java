/*
 * Invokable whose invoke builds a text through CompressionUtil.concat from the owner's
 * currentState, the carried fragment's getState() and two fixed label strings.
 */
package com.calvotro.daysmatter.cosmi;

public final class StateChangeMessage implements Invokable {
    public final UserFragment state;
    public final TopPosition owner;

    public StateChangeMessage(TopPosition owner, UserFragment state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        TopPosition owner = this.owner;
        return CompressionUtil.concat(owner.currentState, this.state.getState(), "onEventMainThread state = ", " old state:");
    }
}
