/*
 * Holds a protobuf-lite message with an int count and a long timestamp. Each field has its own
 * presence bit in bitField0_, so hasCount and hasTimestamp can tell an explicit zero from an unset
 * field. The static setters change the record passed in rather than returning a new one. The
 * protobuf runtime reaches the class through dynamicMethod, which hands out fresh instances,
 * builders, the shared default instance and a lazily created parser.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DeviceCountRecord extends GeneratedMessageLite<DeviceCountRecord, DeviceCountRecord.Builder> implements MessageLiteOrBuilder {
  private static volatile Parser<DeviceCountRecord> PARSER;
  private static final DeviceCountRecord DEFAULT_INSTANCE;
  /**
   * Presence bits: value 1 marks count as set and value 2 marks timestamp. For example, after
   * setCount alone the field is 1 and hasTimestamp is false.
   */
  private int bitField0_;
  private int count_;
  private long timestamp_;

  static {
    DeviceCountRecord deviceCountRecord = new DeviceCountRecord();
    DEFAULT_INSTANCE = deviceCountRecord;
    // Registration lets the runtime look up this shared empty instance by class;
    // getDefaultInstance and the Builder constructor both start from it.
    GeneratedMessageLite.registerDefaultInstance(DeviceCountRecord.class, deviceCountRecord);
  }

  public static void setCount(DeviceCountRecord record, int count) {
    record.bitField0_ |= 1;
    record.count_ = count;
  }

  public static void setTimestamp(DeviceCountRecord record, long timestamp) {
    record.bitField0_ |= 2;
    record.timestamp_ = timestamp;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static DeviceCountRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final int getCount() {
    return count_;
  }

  public final long getTimestamp() {
    return timestamp_;
  }

  public final boolean hasTimestamp() {
    return (bitField0_ & 2) != 0;
  }

  public final boolean hasCount() {
    return (bitField0_ & 1) != 0;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<DeviceCountRecord, Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(DeviceCountRecord.getDefaultInstance());
    }
  }

  // Answers the message runtime's requests: new instance, builder, schema, default instance, parser, initialization state.
  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    int i = ProtoMethodCases.of(methodToInvoke);
    if (i == 1) {
      return new DeviceCountRecord();
    }
    if (i == 2) {
      return new Builder();
    }
    if (i == 3) {
      return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
    if (i == 4) {
      return DEFAULT_INSTANCE;
    }
    if (i == 5) {
      // Double-checked locking on the volatile PARSER: the first read skips the lock once a parser
      // exists, and the second read inside the lock stops two threads from each installing one.
      Parser<DeviceCountRecord> parser = PARSER;
      if (parser == null) {
        synchronized (DeviceCountRecord.class) {
          parser = PARSER;
          if (parser == null) {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
    if (i == 6) {
      // Returns 1, meaning initialized, without checking any field.
      return (byte) 1;
    }
    // Code 7 falls through to return null; any code other than 1 to 7 throws.
    if (i != 7) {
      throw new UnsupportedOperationException();
    }
    return null;
  }
}
