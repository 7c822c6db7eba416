package com.calvotro.clover_app.models;

/**
 * Posted (sticky) on the event bus when the recommended-apps config has been loaded; a null model
 * means there is nothing to show.
 */
public class MessageHonored {
    private final HonoredModel honoredModel;

    public MessageHonored(HonoredModel honoredModel) {
        this.honoredModel = honoredModel;
    }

    public HonoredModel getHonoredModel() {
        return honoredModel;
    }
}
