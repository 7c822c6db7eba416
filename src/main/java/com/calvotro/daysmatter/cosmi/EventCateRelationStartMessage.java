/*
 * Function0 that returns a fixed log line marking the start of the event-category relation copy.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class EventCateRelationStartMessage implements Function0<Object> {
    @Override
    public final Object invoke() {
        return "copyBackupModelsAwait eventCateRelationResult start";
    }
}
