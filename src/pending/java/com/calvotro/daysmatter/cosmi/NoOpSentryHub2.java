/*
 * A deprecated hub that does nothing with what it is given. Every send method returns the empty
 * Sentry id without sending. Getters return either null, a shared static object, or its own empty
 * options. copy and clone hand back the one shared instance, so no second instance is ever made
 * through them.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.SentryOptions;

import org.jetbrains.annotations.ApiStatus;

@Deprecated
public final class NoOpSentryHub2 implements DeprecatedHub {
   /**
    * This is the single shared instance, returned by both copy and clone.
    */
   public static final NoOpSentryHub2 INSTANCE = new NoOpSentryHub2();
   /**
    * These are empty options, built once per instance, so getOptions returns the same object on
    * each call.
    */
   public final SentryOptions options = SentryOptions.empty();

   /**
    * The entry and store are dropped.
    */
   @Override
   public final void addEntry(io.sentry.OooO00o entry, SavedValueStore store) {
   }

   /**
    * The flag is ignored; no state of the hub ever changes.
    */
   @Override
   public final void setActive(boolean active) {
   }

   @Override
   public final void applyTimeout(long timeoutMillis) {
   }

   @Override
   @Deprecated
   public final DeprecatedHub copy() {
      return INSTANCE;
   }

   @Override
   public final void pushEntry(io.sentry.OooO00o entry) {
   }

   @Override
   public final boolean isEnabledHub() {
      // Returns true, as isHubEnabled does; only isEnabled returns false.
      return true;
   }

   @Override
   public final io.sentry.transport.OooOO0o getTransport() {
      // There is no transport, so callers get null and must handle it.
      return null;
   }

   @Override
   public final io.sentry.protocol.SentryId sendPayload(Payload payload, SavedValueStore store) {
      // Nothing is sent; the empty id is returned in place of a real event id.
      return io.sentry.protocol.SentryId.EMPTY_ID;
   }

   @Override
   public final HubInterface getCurrent() {
      // There is no current hub to return, so callers get null.
      return null;
   }

   @Override
   public final io.sentry.protocol.SentryId sendEvent(io.sentry.OooO event) {
      return io.sentry.protocol.SentryId.EMPTY_ID;
   }

   @Override
   public final void reset() {
   }

   @Override
   public final void clear() {
   }

   @Override
   public final void configure(ResultCallback3 callback) {
   }

   @Override
   public final SentryOptions getOptions() {
      return this.options;
   }

   @Override
   public final io.sentry.protocol.SentryId sendMessage(String message, io.sentry.SentryLevel level, ResultCallback3 callback) {
      return io.sentry.protocol.SentryId.EMPTY_ID;
   }

   @Override
   public final void configureOnce(ResultCallback3 callback) {
   }

   @Override
   public final io.sentry.protocol.SentryId sendThrowable(Throwable throwable, SentryTagEntry tag) {
      // Delegates with a fresh SavedValueStore, so the result is still the empty id.
      return this.sendThrowableWithStore(throwable, new SavedValueStore(), tag);
   }

   @Override
   public final io.sentry.protocol.SentryId sendRecord(io.sentry.protocol.SentryTransaction record, io.sentry.TraceContext context,
         SavedValueStore store) {
      return io.sentry.protocol.SentryId.EMPTY_ID;
   }

   @Override
   public final io.sentry.protocol.SentryId sendReport(io.sentry.protocol.OooO report) {
      return io.sentry.protocol.SentryId.EMPTY_ID;
   }

   @Override
   @ApiStatus.Internal
   public final io.sentry.OooO0o0 getScope() {
      // Both scope getters return the same static object supplied by the library.
      return io.sentry.OooO0oO.OooO0O0;
   }

   @Override
   public final boolean isHubEnabled() {
      return true;
   }

   @Override
   public final io.sentry.protocol.SentryId sendThrowableWithStore(Throwable throwable, SavedValueStore store, SentryTagEntry tag) {
      return io.sentry.protocol.SentryId.EMPTY_ID;
   }

   @Override
   public final io.sentry.protocol.SentryId sendItem(io.sentry.OooOo0O item, SavedValueStore store) {
      return io.sentry.protocol.SentryId.EMPTY_ID;
   }

   @Override
   @ApiStatus.Internal
   public final io.sentry.OooO0o0 getBaseScope() {
      return io.sentry.OooO0oO.OooO0O0;
   }

   @Override
   public final io.sentry.protocol.SentryId sendBarePayload(Payload payload) {
      // Routes through sendPayload with a new store and ends at the empty id.
      return this.sendPayload(payload, new SavedValueStore());
   }

   @Override
   public final HubInterface begin(pe request, TransactionState state) {
      return N.OooO00o;
   }

   @Override
   public final SpanHandle getSpan(String name) {
      // The name is ignored and the shared NoOpSentryHub instance is returned.
      return NoOpSentryHub.INSTANCE;
   }

   @Override
   public final io.sentry.protocol.SentryId sendDebugMessage(String message, ResultCallback3 callback) {
      io.sentry.SentryLevel level = io.sentry.SentryLevel.DEBUG;
      return io.sentry.protocol.SentryId.EMPTY_ID;
   }

   @Override
   public final io.sentry.protocol.SentryId sendFeedback(io.sentry.protocol.OooO report) {
      return io.sentry.protocol.SentryId.EMPTY_ID;
   }

   @Override
   public final io.sentry.protocol.SentryId sendRecordWithContext(io.sentry.protocol.SentryTransaction record, io.sentry.TraceContext context,
         SavedValueStore store, io.sentry.OooOO0O extra) {
      return io.sentry.protocol.SentryId.EMPTY_ID;
   }

   @Override
   @Deprecated
   public final Object clone() throws CloneNotSupportedException {
      // Returns the shared instance and never throws, despite the declared exception.
      return INSTANCE;
   }

   @Override
   public final boolean isEnabled() {
      // This is the only enabled check here that answers false.
      return false;
   }
}
