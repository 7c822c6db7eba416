package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

/**
 * Builds the log line only when invoked. The ints and booleans print as Java string forms, e.g.
 * "imageType:2 isDelete:false".
 */
public final class ImageRelationLogLambda implements Function0<Object> {
    public final String eventId;
    public final String imageId;
    public final int imageType;
    public final boolean isDelete;

    public ImageRelationLogLambda(String str, String str2, int i, boolean z) {
        this.eventId = str;
        this.imageId = str2;
        this.imageType = i;
        this.isDelete = z;
    }

    @Override
    public final Object invoke() {
        return "saveImageRelationByImageType eventId:" + this.eventId + " imageId:" + this.imageId + " imageType:" + this.imageType + " isDelete:" + this.isDelete;
    }
}
