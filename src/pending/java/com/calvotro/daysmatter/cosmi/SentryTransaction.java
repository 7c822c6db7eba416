/*
 * Builds a transaction record on top of io.sentry.Oooo0O0. The named constructor creates fresh
 * trace and span ids and stores the name, source and measurement. fromHolder rebuilds a
 * transaction from the loosely typed fields of an AisItemBinding, and the four-argument
 * constructor passes its ids straight to the base. The named constructor and fromHolder both fill
 * OooOo0o_2 from the measurement's valid, value and secondValue, passing null for each when there
 * is no measurement.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

public final class SentryTransaction extends io.sentry.Oooo0O0 {
    public static final io.sentry.protocol.OooOooo DEFAULT_SOURCE = io.sentry.protocol.OooOooo.CUSTOM;
    public String transactionName;
    public Measurement transactionInfo;
    public io.sentry.protocol.OooOooo transactionSource;

    @ApiStatus.Internal
    public SentryTransaction(String name, io.sentry.protocol.OooOooo transactionSource, String operation, Measurement measurement) {
        super(new io.sentry.protocol.SentryId(), new io.sentry.SpanId(), operation, null);
        // The name is checked with the message "name is required" before any field is assigned.
        io.sentry.util.OooOOOo.OooO0O0(name, "name is required");
        transactionName = name;
        this.transactionSource = transactionSource;
        OooO00o(measurement);
        // Each value is null when measurement is null. Here the first argument to OooO00o is null,
        // whereas fromHolder passes the holder's SamplingInfo.
        Boolean sampled = measurement == null ? null : measurement.valid;
        Double sampleRate = measurement == null ? null : measurement.value;
        Double sampleRand = measurement == null ? null : measurement.secondValue;
        OooOo0o_2 = io.sentry.util.OooOoO0.OooO00o(null, sampled, sampleRate, sampleRand);
    }

    @ApiStatus.Internal
    public static SentryTransaction fromHolder(AisItemBinding holder) {
        Measurement newMeasurement;
        // The holder's fields are cast here: imageArrow to the sampled flag, textTitle to a
        // SamplingInfo, rootView to the trace id, and aisLeft and aisRight to span ids.
        Boolean sampled = (Boolean) holder.imageArrow;
        Double profileSampleRate = ((SamplingInfo) holder.textTitle).sampleRate;
        // No measurement is made without a sampled flag, and a missing sampleRand becomes 0.0. For
        // example, sampled true, rate 0.5 and rand null give Measurement(true, 0.5, 0.0).
        if (sampled == null) {
            newMeasurement = null;
        } else {
            Double d = ((SamplingInfo) holder.textTitle).sampleRand;
            newMeasurement = new Measurement(sampled, profileSampleRate, Double.valueOf(d == null ? 0.0 : d.doubleValue()));
        }
        SentryTransaction transaction = new SentryTransaction((io.sentry.protocol.SentryId) holder.rootView,
                (io.sentry.SpanId) holder.aisLeft, "default", (io.sentry.SpanId) holder.aisRight);
        // The four-argument constructor sets no name, measurement or source, so they are filled in
        // here.
        transaction.transactionName = "<unlabeled transaction>";
        transaction.transactionInfo = newMeasurement;
        transaction.transactionSource = DEFAULT_SOURCE;
        transaction.OooOo0o_2 = io.sentry.util.OooOoO0.OooO00o(
                (SamplingInfo) holder.textTitle,
                newMeasurement == null ? null : newMeasurement.valid,
                newMeasurement == null ? null : newMeasurement.value,
                newMeasurement == null ? null : newMeasurement.secondValue);
        return transaction;
    }

    public SentryTransaction(io.sentry.protocol.SentryId traceId, io.sentry.SpanId spanId, String operation, io.sentry.SpanId parentSpanId) {
        super(traceId, spanId, operation, parentSpanId);
    }
}
