/*
 * Protobuf-lite message for a named user property with string origin, value and three event-name
 * fields, plus a long creation time and a long time to live. Presence is tracked in bitField0, one
 * bit per field. Static setters store a value and set its bit, clear methods drop the bit and
 * restore the default instance's value, and the has methods test the bit. Getters ignore the bits,
 * so an unset string reads as the default. dynamicMethod answers the library's per-operation
 * requests, and a static block registers the shared default instance that builders start from.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UserProperty extends GeneratedMessageLite<UserProperty, UserProperty.Builder> implements MessageLiteOrBuilder {
    private static final UserProperty defaultInstance;
    /**
     * Bit layout: name 1, origin 2, value 4, creationTime 8, triggerEventName 16, expiredEventName
     * 32, triggeredEventName 64, timeToLive 128.
     */
    private int bitField0;
    private long creationTime;
    private long timeToLive;
    private String name_ = "";
    private String origin_ = "";
    private String value_ = "";
    private String triggerEventName_ = "";
    private String expiredEventName_ = "";
    private String triggeredEventName_ = "";
    /**
     * Volatile so that the unlocked first read in dynamicMethod sees a fully built parser once
     * another thread has published it.
     */
    private static volatile Parser<UserProperty> PARSER = null;

    public static final class Builder extends GeneratedMessageLite.Builder<UserProperty, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            // Starts from the shared default instance, which exists by then because calling the
            // outer class's static getDefaultInstance runs its static initializer first.
            super(getDefaultInstance());
        }
    }

    public static void clearOrigin(UserProperty userProperty) {
        // -3 is the complement of 2, so this clears only the origin bit; with bitField0 at 7
        // (name, origin, value) the result is 5 and hasOrigin turns false.
        userProperty.bitField0 &= -3;
        userProperty.origin_ = getDefaultInstance().origin_;
    }

    public static void clearValue(UserProperty userProperty) {
        userProperty.bitField0 &= -5;
        userProperty.value_ = getDefaultInstance().value_;
    }

    public static void clearName(UserProperty userProperty) {
        userProperty.bitField0 &= -2;
        userProperty.name_ = getDefaultInstance().name_;
    }

    public static void clearTriggerEventName(UserProperty userProperty) {
        userProperty.bitField0 &= -17;
        userProperty.triggerEventName_ = getDefaultInstance().triggerEventName_;
    }

    public static void clearExpiredEventName(UserProperty userProperty) {
        userProperty.bitField0 &= -33;
        userProperty.expiredEventName_ = getDefaultInstance().expiredEventName_;
    }

    public static void clearTriggeredEventName(UserProperty userProperty) {
        userProperty.bitField0 &= -65;
        userProperty.triggeredEventName_ = getDefaultInstance().triggeredEventName_;
    }

    /**
     * The two long fields have setters but no clear methods, so once set their bits stay set.
     */
    public static void setCreationTime(UserProperty userProperty, long j) {
        userProperty.bitField0 |= 8;
        userProperty.creationTime = j;
    }

    public static void setTimeToLive(UserProperty userProperty, long j) {
        userProperty.bitField0 |= 128;
        userProperty.timeToLive = j;
    }

    /**
     * Static setters change the given message in place and store the string exactly as passed.
     */
    public static void setName(UserProperty userProperty, String str) {
        userProperty.bitField0 |= 1;
        userProperty.name_ = str;
    }

    public static void setOrigin(UserProperty userProperty, String str) {
        userProperty.bitField0 |= 2;
        userProperty.origin_ = str;
    }

    public static void setValue(UserProperty userProperty, String str) {
        userProperty.bitField0 |= 4;
        userProperty.value_ = str;
    }

    public static void setTriggerEventName(UserProperty userProperty, String str) {
        userProperty.bitField0 |= 16;
        userProperty.triggerEventName_ = str;
    }

    public static void setExpiredEventName(UserProperty userProperty, String str) {
        userProperty.bitField0 |= 32;
        userProperty.expiredEventName_ = str;
    }

    public static void setTriggeredEventName(UserProperty userProperty, String str) {
        userProperty.bitField0 |= 64;
        userProperty.triggeredEventName_ = str;
    }

    /**
     * Delegates to the library's createBuilder on the default instance and casts the result to
     * this Builder.
     */
    public static Builder newBuilder() {
        return (Builder) defaultInstance.createBuilder();
    }

    public final long getCreationTime() {
        return this.creationTime;
    }

    public final String getExpiredEventName() {
        return this.expiredEventName_;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getOrigin() {
        return this.origin_;
    }

    public final long getTimeToLive() {
        return this.timeToLive;
    }

    public final String getTriggerEventName() {
        return this.triggerEventName_;
    }

    public final String getTriggeredEventName() {
        return this.triggeredEventName_;
    }

    public final String getValue() {
        return this.value_;
    }

    public final boolean hasCreationTime() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasExpiredEventName() {
        return (this.bitField0 & 32) != 0;
    }

    public final boolean hasName() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasOrigin() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasTimeToLive() {
        return (this.bitField0 & 128) != 0;
    }

    public final boolean hasTriggerEventName() {
        return (this.bitField0 & 16) != 0;
    }

    public final boolean hasTriggeredEventName() {
        return (this.bitField0 & 64) != 0;
    }

    public final boolean hasValue() {
        return (this.bitField0 & 4) != 0;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        // ProtoMethodCases turns the library's request kind into an int; each case returns the
        // object for that request, and any other value throws UnsupportedOperationException.
        switch (ProtoMethodCases.of(i)) {
            case 1:
                return new UserProperty();
            case 2:
                return new Builder();
            case 3: {
                Object[] objects = {"", "", "", "", "", "", "", "", ""};
                return newMessageInfo(defaultInstance, "", objects);
            }
            case 4:
                return defaultInstance;
            case 5: {
                Parser parser = PARSER;
                // Double-checked locking: the lock is taken only while PARSER is unset, and the
                // second read inside it stops two threads from each creating a parser.
                if (parser == null) {
                    synchronized (UserProperty.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Creates and registers the default instance at class load, before any builder or parser
        // is made from it.
        UserProperty userProperty = new UserProperty();
        defaultInstance = userProperty;
        GeneratedMessageLite.registerDefaultInstance(UserProperty.class, userProperty);
    }

    public static UserProperty getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the same shared object as getDefaultInstance.
     */
    public static UserProperty emptyInstance() {
        return defaultInstance;
    }
}
