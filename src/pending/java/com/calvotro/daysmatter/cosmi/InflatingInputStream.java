/*
 * Decompresses deflate data from an underlying stream, refilling an Inflater from inputBuffer
 * whenever it asks for more input. Reads loop until they produce bytes or reach the end of the
 * compressed data. pushBackRemaining can return unused compressed bytes to a PushbackInputStream,
 * so data after the deflate section stays readable.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflatingInputStream extends InflaterStreamBase {
    public Inflater inflater;
    public int inputLength;
    public byte[] inputBuffer;
    public byte[] oneByteBuffer;

    public InflatingInputStream(SourceInputStream input) {
        super(input);
    }

    @Override
    public void open(InputStream input, int bufferSize) throws IOException {
        // Ends the previous Inflater to free its native memory before reopening, leaving the field
        // null.
        if (inflater != null) {
            inflater.end();
            inflater = null;
        }
        super.open(input, bufferSize);
    }

    @Override
    public int pushBackRemaining(PushbackInputStream input) throws IOException {
        // Remaining bytes are the tail of the last chunk read; for example, inputLength 512 with
        // 40 remaining unreads bytes 472 to 511.
        int inputOffset = inflater.getRemaining();
        if(inputOffset > 0) input.unread(inputBuffer, inputLength - inputOffset, inputOffset);
        return inputOffset;
    }

    
    @Override
    public void close() throws IOException {
        if(inflater != null) inflater.end();
        super.close();
    }

    @Override
    public int read() throws IOException {
        // Masking turns the signed byte into 0 to 255, so a 0xFF byte is not mistaken for -1.
        return read(oneByteBuffer, 0, oneByteBuffer.length) == -1 ? -1 : oneByteBuffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            int read;
            do {
                read = inflater.inflate(b, off, len);
                if (read != 0) {
                    return read;
                }
                // A finished stream or a dictionary request both end the read with -1, since no
                // dictionary is supplied here.
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1;
                }
                if (inflater.needsInput()) {
                    inputLength = in.read(inputBuffer, 0, inputBuffer.length);
                    // Running out of source bytes before the inflater finishes means truncated
                    // data, reported as EOFException rather than -1.
                    if(inputLength == -1) throw new EOFException("Unexpected end of input stream");
                    inflater.setInput(inputBuffer, 0, inputLength);
                }
            } while(true);
        } catch (DataFormatException e) {
            // Wraps corrupt-data errors so callers only deal with IOException.
            throw new IOException(e);
        }
    }

}
