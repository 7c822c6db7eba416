/*
 * Internal API with one method that builds a HubInterface from a transaction, image info,
 * transaction state and record store.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public interface ImageTaskFactory {

    HubInterface createTask(pe transaction, ImageAwareInfo imageAwareInfo, TransactionState transactionState, RecordStore recordStore);
}
