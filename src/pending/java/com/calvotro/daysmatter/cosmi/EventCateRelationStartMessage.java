package com.calvotro.daysmatter.cosmi;

/**
 * Supplies a fixed log line marking the start of this copy step.
 */
public final class EventCateRelationStartMessage implements ValueProducer {
    @Override
    public final Object invoke() {
        return "copyBackupModelsAwait eventCateRelationResult start";
    }
}
