/*
 * Mutable holder of public time, size and version fields for a file.
 */
package com.calvotro.daysmatter.cosmi;

public final class FileRecord extends AbstractValueHolder {
  public long createdTime;
  public long lastModified;
  public long sizeBytes;
  public int version;
}
