/*
 * Internal-API contract with start, isRunning and close, sendProfile to a hub, and collectProfile,
 * which combines a hub, a ProfileChunk list and SentryOptions.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.SentryOptions;

import java.util.List;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public interface ProfileTransport {

  void start();

  void sendProfile(HubInterface hub);

  boolean isRunning();

  void close();

  io.sentry.OooOO0O collectProfile(HubInterface hub, List<ProfileChunk> profilerChunks, SentryOptions sentryOptions);
}
