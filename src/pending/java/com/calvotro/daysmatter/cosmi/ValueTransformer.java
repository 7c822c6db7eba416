/*
 * Maps one ClipContentInfo to another through a single transform call.
 */
package com.calvotro.daysmatter.cosmi;

public interface ValueTransformer {
    ClipContentInfo transform(ClipContentInfo input);
}
