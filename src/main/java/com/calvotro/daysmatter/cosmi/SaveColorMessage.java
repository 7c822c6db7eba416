/*
 * Function0 that builds a log line from the stored event and color ids on each invoke call; a null
 * id prints as "null".
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class SaveColorMessage implements Function0<Object> {

    public final String eventId;

    public final String colorId;

    public SaveColorMessage(String eventId, String colorId) {
        this.eventId = eventId;
        this.colorId = colorId;
    }

    @Override
    public final Object invoke() {
        return "saveColorToImageModel: eventId = " + this.eventId + " colorId = " + this.colorId;
    }
}
