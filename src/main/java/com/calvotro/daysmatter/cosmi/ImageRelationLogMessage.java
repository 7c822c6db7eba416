/*
 * Builds a log line lazily: the text, with the image list's size and the delete flag, is made only
 * when invoke runs, so the size is the one at that moment.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ImageRelationLogMessage implements Function0<Object> {

    public final List imageList;

    public final boolean deleteFlag;

    public ImageRelationLogMessage(List imageList, boolean deleteFlag) {
        this.imageList = imageList;
        this.deleteFlag = deleteFlag;
    }

    @Override
    public final Object invoke() {
        return "saveImageRelationListByImageType imageList:"+imageList.size()+" isDelete:"+deleteFlag;
    }
}
