/*
 * Task factory that ignores all of its inputs and always returns the shared EmptyHub instance.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class EmptyFactory implements ImageTaskFactory {
  /**
   * Shared instance; the factory keeps no state.
   */
  public static final EmptyFactory INSTANCE = new EmptyFactory();

  @Override
  public final HubInterface createTask(
      Transaction transaction,
      ImageAwareInfo imageAwareInfo,
      TransactionState transactionState,
      RecordStore recordStore) {
    return EmptyHub.INSTANCE;
  }
}
