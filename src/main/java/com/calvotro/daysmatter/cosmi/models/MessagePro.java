package com.calvotro.daysmatter.cosmi.models;

/**
 * Event-bus payload with the pro flag; the setter returns this so it can be chained after
 * construction.
 */
public class MessagePro {
    boolean isPro;

    /**
     * get pro or not
     * @return isPro
     */
    public boolean isPro() {
        return isPro;
    }

    /**
     * set pro or not
     * @param isPro pro or not
     * @return MessagePro
     */
    public MessagePro setPro(boolean isPro) {
        this.isPro = isPro;
        return this;
    }

    /**
     *
     * @param isPro pro or not
     */
    public MessagePro(boolean isPro) {
        this.isPro = isPro;
    }
}
