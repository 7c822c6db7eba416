/*
 * Turns a map of threads to stack traces into Sentry thread records. The calling thread is added
 * to the map if it is missing. Each thread is marked as flagged if it is the caller or its id is
 * listed, unless excludeCurrentThread is set. Stack frames are attached only when requested and
 * when the factory returns frames.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.ApiStatus;

import io.sentry.protocol.SentryStackTrace;
import io.sentry.protocol.SentryThread;

@ApiStatus.Internal
public final class ThreadDumpCollector {

    public final StackFrameFactory frameFactory;

    public ThreadDumpCollector(StackFrameFactory frameFactory) {
        this.frameFactory = frameFactory;
    }

    /**
     * The caller's map is modified in place, and an empty map returns null rather than an empty
     * list.
     */
    public final ArrayList<SentryThread> collectThreads(
            Map<Thread, StackTraceElement[]> threadMap,
            ArrayList<Long> flaggedThreadIds,
            boolean excludeCurrentThread,
            boolean shouldAttachStacktrace) {

        final Thread currentThread = Thread.currentThread();
        ArrayList<SentryThread> threads = null;
        if (!threadMap.isEmpty()) {
            threads = new ArrayList<>();
            // Adding the current thread with its own stack means the caller is always reported,
            // even when the map lacks it.
            if (!threadMap.containsKey(currentThread)) {
                final StackTraceElement[] frames = currentThread.getStackTrace();
                threadMap.put(currentThread, frames);
            }
            for (Map.Entry<Thread, StackTraceElement[]> entry : threadMap.entrySet()) {
                Thread thread = entry.getKey();
                boolean flagged = false;
                if (thread == currentThread && !excludeCurrentThread) {
                    // the calling thread is flagged unless excluded
                    flagged = true;
                }
                // With a null id list, only the calling thread can be flagged.
                if (flaggedThreadIds != null) {
                    if (flaggedThreadIds.contains(thread.getId()) && !excludeCurrentThread) {
                        // threads listed by id are flagged unless excluded
                        flagged = true;
                    }
                }
                final SentryThread sentryThread =
                    gather(
                        entry.getValue(),
                        thread,
                        flagged,
                        shouldAttachStacktrace);
                threads.add(sentryThread);
            }
        }
        return threads;
    }

    private SentryThread gather(
            StackTraceElement[] elements,
            Thread thread,
            boolean flagged,
            boolean shouldAttachStacktrace) {

        final StackTraceElement[] frames = elements;
        final SentryThread sentryThread = new SentryThread();

        sentryThread.name = thread.getName();
        sentryThread.priority = thread.getPriority();
        sentryThread.id = thread.getId();
        sentryThread.daemon = thread.isDaemon();
        // The state is stored as the enum name, such as "RUNNABLE".
        sentryThread.state = thread.getState().name();
        // The flagged result is stored in OooOOOO.
        sentryThread.OooOOOO = flagged;
        if (shouldAttachStacktrace) {
            // If the factory returns null or an empty list, stacktrace is left unset instead of
            // getting an empty trace.
            final List sentryFrames = frameFactory.getStackFrames(frames, false);
            if (sentryFrames != null && !sentryFrames.isEmpty()) {
                final SentryStackTrace sentryStackTrace = new SentryStackTrace(sentryFrames);
                // OooOOO0 is set to TRUE on every stack trace attached here.
                sentryStackTrace.OooOOO0 = Boolean.TRUE;
                sentryThread.stacktrace = sentryStackTrace;
            }
        }
        return sentryThread;
    }
}
