/*
 * Decides whether a request may be sent, based on the last response codes. Successful responses,
 * 401 and 404 clear the failure count. Any other code increments it and blocks requests until a
 * computed time has passed. For 429 and 5xx codes that time grows as 2^failureCount milliseconds
 * plus up to 999 ms of jitter, capped at 30 minutes. Every other failure blocks for 24 hours.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class RequestBackoff {

    public static final long retryAfterMillis = TimeUnit.HOURS.toMillis(24);
    public static final long maxDelayMillis = TimeUnit.MINUTES.toMillis(30);

    public final TokenHelper clock;
    public int failureCount;
    public long blockedUntilMillis;

    public RequestBackoff() {
        // This creates the shared clock and helper singletons on first use; later instances reuse
        // them.
        if (DefaultClock.instance == null) {
            // touches TokenHelper so its static state is initialized first
            Pattern pattern = TokenHelper.FORMAT_PATTERN;
            DefaultClock.instance = new DefaultClock();
        }
        DefaultClock defaultClock = DefaultClock.instance;
        if (TokenHelper.instance == null) {
            TokenHelper.instance = new TokenHelper(defaultClock);
        }
        this.clock = TokenHelper.instance;
    }

    /**
     * @return whether it is allowed to make a request now
     */
    public final synchronized boolean canRequest() {
        // With no failures, requests are allowed no matter what blockedUntilMillis holds, so reset
        // does not need to clear it.
        return failureCount == 0 || System.currentTimeMillis() > blockedUntilMillis;
    }

    public final synchronized void recordResponse(int responseCode) {
        if (responseCode >= 200 && responseCode < 300
            || responseCode == 401
            || responseCode == 404) {
            reset();
        } else {
            // The count is raised before the delay is computed, so the first failure uses 2^1. For
            // example, a third 503 gives 8 ms plus 0–999 ms of jitter.
            failureCount++;
            long delay = computeDelay(responseCode);
            blockedUntilMillis = System.currentTimeMillis() + delay;
        }
    }

    public final synchronized void reset() {
        // blockedUntilMillis is left stale on purpose, because canRequest ignores it once the
        // count is zero.
        failureCount = 0;
    }

    private boolean isBackoffCode(int responseCode) {
        return responseCode == 429 || responseCode >= 500 && responseCode < 600;
    }

    public final synchronized long computeDelay(int responseCode) {
        if (!isBackoffCode(responseCode)) {
            return retryAfterMillis;
        }
        double backoffDelay = Math.pow(2, failureCount);
        long randomDelay = (long) (Math.random() * 1000.0);
        // The cap applies only once 2^failureCount plus jitter passes 1,800,000 ms, which takes
        // about 21 failures.
        return (long) Math.min(backoffDelay + randomDelay, maxDelayMillis);
    }
}
