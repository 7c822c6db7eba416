/*
 * Turns a Throwable, its causes and its suppressed exceptions into Sentry protocol exception
 * records. collectExceptions walks the cause chain and recurses into each suppressed throwable. It
 * builds one record per throwable through buildException and pushes each record onto the front of
 * a shared deque. A shared AtomicInteger numbers the records and links each one to its parent, and
 * a shared HashSet ends the walk as soon as a throwable repeats.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class ExceptionMapper {

  public final StackFrameFactory stackTraceFactory;

  public ExceptionMapper(final StackFrameFactory stackTraceFactory) {
    this.stackTraceFactory = stackTraceFactory;
  }

  /**
   * The package prefix is stripped from the class name, so for a.b.Err the prefix "a.b." is
   * removed, leaving "Err". A class with no package keeps its full name and gets a null package. A
   * stack trace is attached only when frames is non-empty, and it is flagged only when snapshot is
   * true.
   */
  public static io.sentry.protocol.SentryException buildException(
      final Throwable throwable,
      final io.sentry.protocol.Mechanism mechanism,
      final Long threadId,
      final List frames,
      final boolean snapshot) {
    final Package exceptionPackage = throwable.getClass().getPackage();
    final String fullClassName = throwable.getClass().getName();

    final io.sentry.protocol.SentryException sentryException =
        new io.sentry.protocol.SentryException();
    sentryException.OooOO0o = throwable.getMessage();
    final String fullPackage = exceptionPackage != null
        ? exceptionPackage.getName() + "."
        : "";
    final String fqClassName = fullPackage.isEmpty()
        ? fullClassName
        : fullClassName.replace(fullPackage, "");
    sentryException.OooOO0O = fqClassName;
    sentryException.OooOOO0 = exceptionPackage != null
        ? exceptionPackage.getName()
        : null;
    sentryException.OooOOOo = mechanism;
    sentryException.OooOOO = threadId;
    if (frames != null && !frames.isEmpty()) {
      final io.sentry.protocol.SentryStackTrace stacktrace = new io.sentry.protocol.SentryStackTrace(frames);
      if (snapshot) {
        stacktrace.OooOOO0 = Boolean.TRUE;
      }
      sentryException.OooOOOO = stacktrace;
    }

    return sentryException;
  }

  public final void collectExceptions(
      final Throwable toCollect,
      final AtomicInteger exceptionId,
      final HashSet<Throwable> circularityDetector,
      final ArrayDeque<io.sentry.protocol.SentryException> exceptions,
      String mechanismType) {

    // The id is read before this call adds anything, so the first record made here can be linked
    // to the caller's latest id.
    int parentId = exceptionId.get();

    Throwable next = toCollect;
    // The loop stops at the end of the cause chain, or when add returns false because the
    // throwable was already visited, so cyclic causes do not loop forever.
    while (next != null && circularityDetector.add(next)) {

      // we set parts of the upper layers of the tree in the first iteration and then new child exceptions
      // in the following ones
      if (mechanismType == null) {
        mechanismType = "chained";
      }
      Thread thread;
      io.sentry.protocol.Mechanism mechanism;
      boolean snapshot;
      // A wrapper of this type supplies its own mechanism, thread and snapshot flag, and the walk
      // goes on with the throwable it holds rather than with the wrapper itself.
      if (next instanceof io.sentry.exception.OooO00o) {
        final io.sentry.exception.OooO00o ex = (io.sentry.exception.OooO00o) next;
        mechanism = ex.OooOO0O;
        next = ex.OooOO0o;
        thread = ex.OooOOO0;
        snapshot = ex.OooOOO;
      } else {
        mechanism = new io.sentry.protocol.Mechanism();
        thread = Thread.currentThread();
        snapshot = false;
      }
      // Only an explicit Boolean.FALSE counts here; null and TRUE both leave the flag false.
      final boolean isPartOfAChain = Boolean.FALSE.equals(mechanism.OooOOO);

      final StackTraceElement[] stackTraceElements = next.getStackTrace();
      final ArrayList frames =
          stackTraceFactory.createFrames(stackTraceElements, isPartOfAChain);

      Long threadId = thread != null ? Long.valueOf(thread.getId()) : null;
      final io.sentry.protocol.SentryException sentryException =
          buildException(next, mechanism, threadId, frames, snapshot);

      if (mechanism.OooOO0O == null) {
        mechanism.OooOO0O = mechanismType;
      }

      // For example, if the counter starts at -1, the first record gets no parent and id 0, and
      // the next record gets parent 0 and id 1.
      if (exceptionId.get() >= 0) {
        mechanism.OooOOoo = parentId;
      }

      mechanism.OooOOo = exceptionId.incrementAndGet();
      parentId = mechanism.OooOOo;

      // Prepending puts each cause ahead of the exception that wrapped it.
      exceptions.addFirst(sentryException);

      // Each suppressed throwable starts its own chain typed "suppressed" and shares the counter
      // and the visited set, so its first record takes this record's id as its parent.
      final Throwable[] suppressed = next.getSuppressed();
      if (suppressed != null && suppressed.length > 0) {
        for (final Throwable suppressedThrowable : suppressed) {
          collectExceptions(
              suppressedThrowable,
              exceptionId,
              circularityDetector,
              exceptions,
              "suppressed");
        }
      }

      // The first upper layer of the exception tree has been set. From the next iteration, children
      // will be set:
      mechanismType = null;
      next = next.getCause();
    }
  }
}
