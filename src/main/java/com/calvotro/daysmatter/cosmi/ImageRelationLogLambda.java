/*
 * Holds the arguments of one image relation save and joins them into a single log line only when
 * invoked.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class ImageRelationLogLambda implements Function0<Object> {
    public final String eventId;
    public final String imageId;
    public final int imageType;
    public final boolean isDelete;

    public ImageRelationLogLambda(String eventId, String imageId, int imageType, boolean isDelete) {
        this.eventId = eventId;
        this.imageId = imageId;
        this.imageType = imageType;
        this.isDelete = isDelete;
    }

    @Override
    public final Object invoke() {
        // Example: eventId "e1", imageId "i1", imageType 2 and isDelete false give
        // "saveImageRelationByImageType eventId:e1 imageId:i1 imageType:2 isDelete:false". Null
        // ids print as "null".
        return "saveImageRelationByImageType eventId:" + this.eventId + " imageId:" + this.imageId + " imageType:" + this.imageType + " isDelete:" + this.isDelete;
    }
}
