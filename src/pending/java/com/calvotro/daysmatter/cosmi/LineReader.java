/*
 * Reads lines from a file stream through an 8192-byte buffer, returning each line without its
 * terminating \n or \r\n. readLine first serves a line found wholly in the buffered bytes;
 * otherwise it copies the leftover into a growable byte stream and keeps refilling the buffer
 * until a newline appears. Reading and closing both lock on the stream, and close nulls the
 * buffer, which readLine checks in order to refuse further use. End of input before a newline
 * throws EOFException, so a final unterminated line is never returned.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public int bufferPos;
    public int bufferEnd;
    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;

    public LineReader(FileInputStream inputStream) {
        Charset charset = TextCharsets.LINE_CHARSET;
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(charset)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = inputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            byte[] current = this.buffer;
            if (current == null) {
                throw new IOException("LineReader is closed");
            }
            // Refill only once every buffered byte is consumed; read may return fewer bytes than
            // the buffer holds, and bufferEnd marks how many are valid.
            if (this.bufferPos >= this.bufferEnd) {
                int length = current.length;
                int count = this.stream.read(current, 0, length);
                if (count != -1) {
                    this.bufferPos = 0;
                    this.bufferEnd = count;
                } else {
                    throw new EOFException();
                }
            }
            for (int i = this.bufferPos; i != this.bufferEnd; ++i) {
                if (this.buffer[i] == '\n') {
                    int lineStart = this.bufferPos;
                    int lineEnd = i;
                    // The i != lineStart check keeps an empty line from looking back at a byte of
                    // the previous line; bytes a\r\n give "a", and a lone \n gives "".
                    if (i != lineStart && this.buffer[i - 1] == '\r') {
                        lineEnd = i - 1;
                    }
                    String str = new String(this.buffer, lineStart, lineEnd - lineStart, this.charset.name());
                    // Advancing past the newline leaves any following bytes for the next call.
                    this.bufferPos = i + 1;
                    return str;
                }
            }
            // Sized for the leftover bytes plus 80, so a short continuation fits without growing.
            ByteArrayOutputStream out = new ByteArrayOutputStream(this.bufferEnd - this.bufferPos + 80) {
                @Override
                public final String toString() {
                    // Drop a trailing carriage return
                    int length = count > 0 && buf[count - 1] == '\r' ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                byte[] chunk = this.buffer;
                int start = this.bufferPos;

                // Saves the unterminated tail before the next read overwrites the buffer.
                out.write(chunk, start, this.bufferEnd - start);
                this.bufferEnd = -1;
                byte[] copy2 = this.buffer;
                int length4 = copy2.length;
                int count = this.stream.read(copy2, 0, length4);
                if (count != -1) {
                    this.bufferPos = 0;
                    this.bufferEnd = count;
                    for (int j = 0; j != this.bufferEnd; ++j) {
                        if (this.buffer[j] == '\n') {
                            int lineStart = this.bufferPos;
                            // Skipped when the newline opens the new chunk; either way, any \r
                            // just before it ends up last in out, where toString removes it, so
                            // \r\n split across two reads still ends the line cleanly.
                            if (j != lineStart) {
                                out.write(this.buffer, lineStart, j - lineStart);
                            }
                            this.bufferPos = j + 1;
                            return out.toString();
                        }
                    }
                } else {
                    throw new EOFException();
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // A second close sees the null buffer and does not close the stream again.
        synchronized (this.stream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }
}
