/*
 * Holds session replay settings on top of SentryMaskingOptions: an enabled flag, two sample rates,
 * view class lists and network header lists. The sample rate setters store a value only if it
 * passes a shared check and throw otherwise. The list setters copy their input into unmodifiable
 * lists and put the default headers first in both header lists. The two mask-all overrides record
 * one "ReplayCustomMasking" call the first time either is switched off, then hand the value to the
 * parent. ReplayQuality gives a size scale, bit rate and screenshot quality for each level.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.SentryMaskingOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ReplayMaskingOptions extends SentryMaskingOptions {

    public boolean enabled;
    public Double sessionSampleRate;
    public Double onErrorSampleRate;

    public io.sentry.protocol.OooOOoo protocolInfo;

    /**
     * Both view class lists stay null until their setters run, and the getters return whatever is
     * stored.
     */
    public List<String> unmaskedViewClasses;
    public List<String> maskedViewClasses;

    /**
     * These are null until set; once set, each list begins with the three default headers.
     */
    public List<String> requestHeaders;
    public List<String> responseHeaders;
    public static final List<String> defaultHeaders = Collections.unmodifiableList(
            Arrays.asList("Content-Type", "Content-Length", "Accept"));

    /**
     * Both mask-all overrides share this flag, so switching off text masking and then image
     * masking still records only one call.
     */
    public volatile boolean customMaskingWarned;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public enum ReplayQuality {
        /**
         * LOW scales size to 0.8 with bit rate 50000 and screenshot quality 10; MEDIUM and HIGH
         * keep full size and raise the other two values.
         */
        LOW(0.8f, 50000, 10),
        MEDIUM(1f, 75000, 30),
        HIGH(1f, 100000, 50);
        public final float sizeScale;

        ReplayQuality(float sizeScale, int bitRate, int screenshotQuality) {
            this.sizeScale = sizeScale;
            this.bitRate = bitRate;
            this.screenshotQuality = screenshotQuality;
        }

        public final int bitRate;

        public final int screenshotQuality;

        /**
         * Locale.ROOT makes the lowercase conversion independent of the device language, so MEDIUM
         * always gives "medium".
         */
        public String serializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    // Custom masking is reported once, the first time a mask-all flag is switched off.
    @Override
    public void OooO0O0(boolean maskAllText) {
        // Only a false argument can record anything, and the parent setter runs in every case.
        if (!maskAllText && !customMaskingWarned) {
            customMaskingWarned = true;
            io.sentry.util.OooO0oo.OooO00o("ReplayCustomMasking");
        }
        super.OooO0O0(maskAllText);
    }

    @Override
    public void OooO0OO(boolean maskAllImages) {
        if (!maskAllImages && !customMaskingWarned) {
            customMaskingWarned = true;
            io.sentry.util.OooO0oo.OooO00o("ReplayCustomMasking");
        }
        super.OooO0OO(maskAllImages);
    }


    public List<String> getMaskedViewClasses() {
        return maskedViewClasses;
    }

    public List<String> getRequestHeaders() {
        return requestHeaders;
    }

    public List<String> getUnmaskedViewClasses() {
        return unmaskedViewClasses;
    }

    public List<String> getResponseHeaders() {
        return responseHeaders;
    }

    public Double getOnErrorSampleRate() {
        return onErrorSampleRate;
    }

    public void setMaskedViewClasses(ArrayList<String> maskedViewClasses) {
        // The input is copied before it is wrapped, so later changes to the caller's ArrayList do
        // not show here; a null argument throws NullPointerException.
        final List<String> unmodifiableList =
                Collections.unmodifiableList(new ArrayList<>(maskedViewClasses));
        this.maskedViewClasses = unmodifiableList;
    }

    public void setUnmaskedViewClasses(ArrayList<String> unmaskedViewClasses) {
        final List<String> unmodifiableList =
                Collections.unmodifiableList(new ArrayList<>(unmaskedViewClasses));
        this.unmaskedViewClasses = unmodifiableList;
    }

    /** The default headers always come first, followed by the given ones without duplicates. */
    public void setResponseHeaders(ArrayList<String> responseHeaders) {
        // LinkedHashSet keeps insertion order, which puts the defaults first. For example,
        // ["Accept", "X-Id"] gives ["Content-Type", "Content-Length", "Accept", "X-Id"], and an
        // empty list gives just the three defaults.
        final Set<String> set = new LinkedHashSet<>();
        set.addAll(defaultHeaders);
        set.addAll(responseHeaders);

        this.responseHeaders = Collections.unmodifiableList(new ArrayList<>(set));
    }

    /** The default headers always come first, followed by the given ones without duplicates. */
    public void setRequestHeaders(ArrayList<String> requestHeaders) {
        final Set<String> set = new LinkedHashSet<>();
        set.addAll(defaultHeaders);
        set.addAll(requestHeaders);

        this.requestHeaders = Collections.unmodifiableList(new ArrayList<>(set));
    }

    public void setSessionSampleRate(Double sessionSampleRate) {
        // If the value is rejected, the field keeps its previous value and
        // IllegalArgumentException is thrown with the value in its message.
        if (io.sentry.util.OooOo00.OooO0OO(sessionSampleRate, true)) {
            this.sessionSampleRate = sessionSampleRate;
        } else {
            throw new IllegalArgumentException(
                    "The value "
                            + sessionSampleRate
                            + " is not valid. Use null to disable or values >= 0.0 and <= 1.0.");
        }
    }

    public void setOnErrorSampleRate(Double onErrorSampleRate) {
        // Uses the same check and the same failure path as setSessionSampleRate.
        if (io.sentry.util.OooOo00.OooO0OO(onErrorSampleRate, true)) {
            this.onErrorSampleRate = onErrorSampleRate;
        } else {
            throw new IllegalArgumentException(
                    "The value "
            + onErrorSampleRate
            + " is not valid. Use null to disable or values >= 0.0 and <= 1.0.");
        }
    }
}
