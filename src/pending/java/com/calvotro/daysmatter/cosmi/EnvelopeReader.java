/*
 * Declares reading a Payload from a buffered stream, possibly throwing IOException.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.BufferedInputStream;
import java.io.IOException;

public interface EnvelopeReader {
    Payload read(BufferedInputStream bufferedInputStream) throws IOException;
}
