/*
 * Holds the stored record for one app id: identifiers, version strings, counters, timestamps and
 * flags. Every method first checks that the scheduler is initialized and that the call runs on its
 * worker thread, so the object is only read or changed from that one thread. Setters compare the
 * new value with the old one and OR the result into the dirty flag, which therefore stays set
 * across later no-op writes until clearDirty is called. Some string setters turn empty text into
 * null before comparing. advanceIndexes moves the bundle and delivery counters together.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.TextUtils;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata
{
    /**
     * Owner that supplies the scheduler used for every thread check and the logger used for
     * overflow warnings.
     */
    public final AppController app;
    /**
     * Fixed at construction; must be non-empty and is written into the overflow warnings.
     */
    public final String appId;
    /**
     * Advanced by an increment in advanceIndexes or replaced by setBundleIndex, which checks that
     * the new value is non-negative.
     */
    public long bundleIndex;
    /**
     * Returned by getAppInstanceId rather than by a getter carrying this field's name.
     */
    public String firebaseInstanceId;
    // Set whenever a value changes; cleared once the metadata has been stored.
    public boolean dirty;
    public boolean adIdEnabled;
    public long engagementTime;
    public String consentString;
    public String appIdentifier;
    public String installReferrer;
    public String appName;
    public String appVersion;
    /**
     * Boxed, so it can hold null as well as true or false; read through getConsent.
     */
    public Boolean consent;
    public long installTime;
    public long firstOpenTime;
    public long lastEventTime;
    public int dataVersion;
    public long lastFetchTime;
    public String pendingSessionToken;
    public String instanceId;
    public long lastDeliveryTime;
    public long eventCount;
    public long uploadCount;
    public int userVersion;
    public String appStore;
    public Long lastEventId;
    public Long lastSeenTime;
    public long lastUploadTime;
    public boolean analyticsEnabled;
    public boolean trackingEnabled;
    public long lastCheckTime;
    public String gmpAppId;
    /**
     * Moves up by one on each advanceIndexes call and wraps to zero past the int maximum.
     */
    public long deliveryIndex;
    public long lastActiveTime;
    public long createdTime;
    public int sequenceNumber;
    public long sessionId;
    /**
     * Written by setEngagementSinceTime and read back by getSessionCount.
     */
    public long sessionCount;
    public long sessionStartTime;
    public long engagementSince;
    public boolean debugMode;
    public byte[] payload;
    public long adIdTime;
    /**
     * Holds the copy made in setAppEventNames, or null.
     */
    public ArrayList appEventNames;
    public String externalId;
    
    
    /**
     * Requires a non-null app and a non-empty id, then requires the worker thread. Only app and
     * appId are assigned here, so every other field starts at its Java default (zero, false or
     * null) and dirty starts false.
     */
    public AppMetadata(final AppController app, final String s) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotEmpty(s);
        this.app = app;
        this.appId = s;
        // ensureInitialized runs before checkOnWorkerThread, the same order every method below
        // follows.
        AppController.ensureInitialized(app.scheduler);
        app.scheduler.checkOnWorkerThread();
    }
    
    public final String getAppName() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.appName;
    }
    
    // Indexes past the int range restart instead of overflowing.
    public final void advanceIndexes(final long bundleIndex) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        // The argument is an increment added to the current bundle index, not a replacement value.
        final long bundleIndex2 = this.bundleIndex + bundleIndex;
        final AppLogger logger = this.app.logger;
        long n = bundleIndex2;
        // Example: index 2147483640 plus an increment of 10 gives 2147483650, above the int
        // maximum, so the stored index becomes 10 - 1 = 9 and a warning naming the app id is
        // logged.
        if (bundleIndex2 > 2147483647L) {
            AppController.ensureInitialized(logger);
            logger.warn.log(AppLogger.newStringWrapper(this.appId), "Bundle index overflow. appId");
            n = bundleIndex - 1L;
        }
        long deliveryIndex;
        // The delivery index always moves by exactly one; from 2147483647 it would reach
        // 2147483648, so it becomes 0 instead.
        if ((deliveryIndex = this.deliveryIndex + 1L) > 2147483647L) {
            AppController.ensureInitialized(logger);
            logger.warn.log(AppLogger.newStringWrapper(this.appId), "Delivery index overflow. appId");
            deliveryIndex = 0L;
        }
        // Set unconditionally, even for an increment of zero, because the delivery index changes
        // on every call.
        this.dirty = true;
        this.bundleIndex = n;
        this.deliveryIndex = deliveryIndex;
    }
    
    public final void setExternalId(String externalId) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        // TextUtils.isEmpty is true for null and for "", so switching between those two leaves
        // dirty untouched and the stored value is either null or non-empty.
        if (TextUtils.isEmpty(externalId)) {
            externalId = null;
        }
        this.dirty |= !Objects.equals(this.externalId, externalId);
        this.externalId = externalId;
    }
    
    public final void setAppEventNames(final List<String> appEventNames) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        // Compares list contents; when they are equal the previous copy is kept and dirty is not
        // touched.
        if (!Objects.equals(this.appEventNames, appEventNames)) {
            this.dirty = true;
            // Copies the caller's list so later changes to it do not alter the stored names; null
            // clears the field.
            this.appEventNames = appEventNames != null ? new ArrayList<>(appEventNames) : null;
        }
    }
    
    public final String getExternalId() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.externalId;
    }
    
    /**
     * Thread-checked like the rest, even though appId is final.
     */
    public final String getAppId() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.appId;
    }
    
    // Returns the pending token and clears it.
    public final String consumePendingSessionToken() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        final String token = this.pendingSessionToken;
        // Clearing through the setter marks the record dirty only when a non-null token was
        // present.
        this.setPendingSessionToken(null);
        return token;
    }
    
    public final String getInstanceId() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.instanceId;
    }
    
    public final String getAppVersion() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.appVersion;
    }
    
    public final String getAppStore() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.appStore;
    }
    
    public final String getConsentString() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.consentString;
    }
    
    public final boolean isAnalyticsEnabled() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.analyticsEnabled;
    }
    
    /**
     * Resets the flag raised by changing setters and by advanceIndexes; the next real change sets
     * it again.
     */
    public final void clearDirty() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty = false;
    }
    
    
    public final boolean isDirty() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.dirty;
    }

    public final boolean isTrackingEnabled() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.trackingEnabled;
    }

    public final void setCreatedTime(final long createdTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        // The OR keeps dirty true once it is set; writing an equal value never clears it.
        this.dirty |= (this.createdTime != createdTime);
        this.createdTime = createdTime;
    }

    public final void setDataVersion(final int dataVersion) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        // The same compare-then-OR pattern as the long setters, applied to an int.
        this.dirty |= (this.dataVersion != dataVersion);
        this.dataVersion = dataVersion;
    }

    public final void setFirebaseInstanceId(final String firebaseInstanceId) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        // Objects.equals treats two nulls as equal, so clearing an already null id is not a
        // change.
        this.dirty |= !Objects.equals(this.firebaseInstanceId, firebaseInstanceId);
        this.firebaseInstanceId = firebaseInstanceId;
    }

    public final void setLastEventTime(final long lastEventTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.lastEventTime != lastEventTime);
        this.lastEventTime = lastEventTime;
    }

    public final void setSequenceNumber(final int sequenceNumber) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.sequenceNumber != sequenceNumber);
        this.sequenceNumber = sequenceNumber;
    }

    public final void setAdIdEnabled(final boolean adIdEnabled) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.adIdEnabled != adIdEnabled);
        this.adIdEnabled = adIdEnabled;
    }

    public final void setSessionId(final long sessionId) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.sessionId != sessionId);
        this.sessionId = sessionId;
    }

    public final void setAppIdentifier(final String appIdentifier) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= !Objects.equals(this.appIdentifier, appIdentifier);
        this.appIdentifier = appIdentifier;
    }

    public final long getCreatedTime() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.createdTime;
    }

    /**
     * Writes instanceId, the field getInstanceId returns; getAppInstanceId reads
     * firebaseInstanceId instead.
     */
    public final void setInstanceId(final String instanceId) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= !Objects.equals(this.instanceId, instanceId);
        this.instanceId = instanceId;
    }

    public final void setUploadCount(final long uploadCount) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.uploadCount != uploadCount);
        this.uploadCount = uploadCount;
    }

    public final void setSessionStartTime(final long sessionStartTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.sessionStartTime != sessionStartTime);
        this.sessionStartTime = sessionStartTime;
    }

    /**
     * Reads firebaseInstanceId; setFirebaseInstanceId is the matching setter.
     */
    public final String getAppInstanceId() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.firebaseInstanceId;
    }

    public final void setAppName(final String appName) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= !Objects.equals(this.appName, appName);
        this.appName = appName;
    }

    public final void setAppVersion(final String s) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        String empty;
        // Null and empty input both become null, the same normalization setExternalId applies.
        if (TextUtils.isEmpty((CharSequence)s)) {
            empty = null;
        }
        else {
            empty = s;
        }
        this.dirty |= !Objects.equals(this.appVersion, empty);
        this.appVersion = empty;
    }

    public final void setEngagementSince(final long engagementSince) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.engagementSince != engagementSince);
        this.engagementSince = engagementSince;
    }

    /**
     * Sets the index directly with no range check; advanceIndexes later wraps it to zero when the
     * value plus one exceeds the int maximum.
     */
    public final void setDeliveryIndex(final long deliveryIndex) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.deliveryIndex != deliveryIndex);
        this.deliveryIndex = deliveryIndex;
    }

    public final void setLastDeliveryTime(final long lastDeliveryTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.lastDeliveryTime != lastDeliveryTime);
        this.lastDeliveryTime = lastDeliveryTime;
    }

    /**
     * Also the path consumePendingSessionToken takes to clear the token with null.
     */
    public final void setPendingSessionToken(final String pendingSessionToken) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= !Objects.equals(this.pendingSessionToken, pendingSessionToken);
        this.pendingSessionToken = pendingSessionToken;
    }

    public final void setLastUploadTime(final long lastUploadTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.lastUploadTime != lastUploadTime);
        this.lastUploadTime = lastUploadTime;
    }

    public final void setGmpAppId(final String s) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        // No empty-to-null step here, so "" and null count as different values for dirty tracking.
        this.dirty |= !Objects.equals(this.gmpAppId, s);
        this.gmpAppId = s;
    }

    public final void setEventCount(final long eventCount) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.eventCount != eventCount);
        this.eventCount = eventCount;
    }

    public final void setInstallTime(final long installTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.installTime != installTime);
        this.installTime = installTime;
    }

    public final void setLastCheckTime(final long lastCheckTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.lastCheckTime != lastCheckTime);
        this.lastCheckTime = lastCheckTime;
    }

    /**
     * Writes sessionCount, the value later returned by getSessionCount.
     */
    public final void setEngagementSinceTime(final long sessionCount) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.sessionCount != sessionCount);
        this.sessionCount = sessionCount;
    }

    public final void setAdIdTime(final long adIdTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.adIdTime != adIdTime);
        this.adIdTime = adIdTime;
    }

    public final long getSessionCount() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.sessionCount;
    }

    public final void setEngagementTime(final long engagementTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.engagementTime != engagementTime);
        this.engagementTime = engagementTime;
    }

    public final void setBundleIndex(final long bundleIndex) {
        // The non-negative check runs before the initialization and thread checks, unlike the
        // other setters.
        Preconditions.checkArgument(bundleIndex >= 0L);
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.bundleIndex != bundleIndex);
        this.bundleIndex = bundleIndex;
    }

    /**
     * Compared and stored like every other timestamp; no ordering against installTime is enforced.
     */
    public final void setFirstOpenTime(final long firstOpenTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.firstOpenTime != firstOpenTime);
        this.firstOpenTime = firstOpenTime;
    }

    public final void setLastActiveTime(final long lastActiveTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.lastActiveTime != lastActiveTime);
        this.lastActiveTime = lastActiveTime;
    }

    public final void setLastFetchTime(final long lastFetchTime) {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        this.dirty |= (this.lastFetchTime != lastFetchTime);
        this.lastFetchTime = lastFetchTime;
    }

    /**
     * May return null, true or false, since the field is boxed.
     */
    public final Boolean getConsent() {
        AppController.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        return this.consent;
    }
}
