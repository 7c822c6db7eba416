/*
 * Per-message operations a schema supplies: parsing a byte range into a message, writing, merging,
 * sizing, equality, hashing, initialization checks, freezing and creating instances.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;

public interface MessageSchema2<T>
{
    void mergeFrom(final T message, final byte[] data, final int offset, final int limit, final ResultHolder holder) throws IOException;
    
    void writeTo(final T message, final CodedOutput output) throws IOException;
    
    void mergeInto(final T message, final T other);
    
    int getSerializedSize(final T message);
    
    boolean isEqual(final T message, final T other);
    
    int computeHashCode(final T message);
    
    boolean isInitialized(final T message);
    
    void makeImmutable(final T message);

    ProtoMessage newInstance();
}
