/*
 * Abstract input stream that subclasses fill from a VersionedEntry through readFrom.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamSource extends InputStream {
    public abstract void readFrom(VersionedEntry entry) throws IOException;
}
