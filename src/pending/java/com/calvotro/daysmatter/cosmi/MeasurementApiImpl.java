/*
 * Implements the measurement API by wrapping each call in a task and enqueuing it on the shared
 * AnalyticsTracker. Calls that return a value give their task a fresh zzdi receiver and then read
 * the result back from it with a wait value that differs per call, from 50 to 10000. The setters
 * and logging calls return as soon as their task is enqueued. Missing results are replaced by
 * defaults: an empty list or map, 25 for the property limit, or a locally made event id.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementApiImpl implements MeasurementApi {
    public final AnalyticsTracker client;

    public MeasurementApiImpl(AnalyticsTracker client) {
        this.client = client;
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String origin, String valueDescription) {
        zzdi receiver = new zzdi();
        this.client.enqueue(new GetConditionalUserPropertiesTask(this.client, origin, valueDescription, receiver));
        // The expected type, List, is passed along with the result. A null becomes the immutable
        // empty list, so callers can iterate over the result without a null check.
        List<Bundle> list = zzdi.zza(receiver.zza(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final String getAppInstanceId() {
        zzdi receiver = new zzdi();
        this.client.enqueue(new AppInstanceIdTask(this.client, receiver));
        // The app instance id gets the smallest wait value of the string lookups, 50 against 500
        // for the others.
        return receiver.zzc(50L);
    }

    @Override
    public final String getGmpAppId() {
        zzdi receiver = new zzdi();
        this.client.enqueue(new GmpAppIdTask(this.client, receiver));
        return receiver.zzc(500L);
    }

    @Override
    public final String getCurrentScreenName() {
        zzdi receiver = new zzdi();
        this.client.enqueue(new CurrentScreenNameTask(this.client, receiver));
        return receiver.zzc(500L);
    }

    @Override
    public final int getMaxUserProperties(String packageName) {
        zzdi receiver = new zzdi();
        this.client.enqueue(new MaxUserPropertiesTask(this.client, packageName, receiver));
        Integer max = zzdi.zza(receiver.zza(10000L), Integer.class);
        // 25 is the fallback limit when no Integer is read back.
        return max == null ? 25 : max.intValue();
    }

    @Override
    public final void deleteConditionalUserProperty(String name) {
        this.client.enqueue(new DeleteConditionalUserPropertyTask(this.client, name));
    }

    @Override
    public final void logEvent(String eventName, String paramName, Bundle params) {
        this.client.enqueue(new LogEventTask(this.client, eventName, paramName, params));
    }

    @Override
    public final void setUserId(String userId) {
        this.client.enqueue(new SetUserIdTask(this.client, userId));
    }

    @Override
    public final Map<String, Object> getUserProperties(String userId, String userUrl, boolean urlKey) {
        zzdi receiver = new zzdi();
        this.client.enqueue(new GetUserPropertiesTask(this.client, userId, userUrl, urlKey, receiver));
        Bundle bundle = receiver.zza(5000L);
        Map<String, Object> map;
        // A null or empty bundle gives the immutable empty map. Otherwise a HashMap sized to the
        // bundle's entry count is filled with the accepted entries.
        if (bundle != null && bundle.size() != 0) {
            HashMap<String, Object> properties = new HashMap<>(bundle.size());
            map = properties;
            // only double, long and string values are passed on
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Values of any other type, such as Integer or Boolean, are dropped, so the map
                // can hold fewer entries than the bundle.
                if (!(value instanceof Double) && !(value instanceof Long) && !(value instanceof String)) {
                    continue;
                }
                properties.put(key, value);
            }
        } else {
            map = Collections.emptyMap();
        }
        return map;
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle params) {
        // The trailing true is passed to the task unchanged. Like the other setters, this returns
        // right after enqueuing.
        this.client.enqueue(new SetConditionalUserPropertyTask(this.client, origin, name, params, true));
    }

    @Override
    public final long generateEventId() {
        zzdi receiver = new zzdi();
        this.client.enqueue(new GenerateEventIdTask(this.client, receiver));
        Long eventId = receiver.zzb(500L);
        long result;
        if (eventId == null) {
            // no id arrived in time: fall back to a locally generated one
            long seed = System.nanoTime() ^ System.currentTimeMillis();
            // The fallback adds a Random value, seeded from nanoTime XOR wall-clock millis, to the
            // tracker's shared eventIdCounter. The counter is pre-incremented, so successive
            // fallbacks add 1, 2, 3 and so on. A large sum wraps around as long arithmetic does.
            result = new Random(seed).nextLong() + ++this.client.eventIdCounter;
        } else {
            result = eventId;
        }
        return result;
    }

    @Override
    public final String getCurrentScreenClass() {
        zzdi receiver = new zzdi();
        this.client.enqueue(new CurrentScreenClassTask(this.client, receiver));
        return receiver.zzc(500L);
    }

    @Override
    public final void setDefaultEventParameters(Bundle parameters) {
        this.client.enqueue(new SetDefaultEventParametersTask(this.client, parameters));
    }
}
