/*
 * Abstract stream that sends bytes to a CountingOutputStream and builds its encoder through the
 * subclass's createEncoder during construction. Only the three-argument write passes data through
 * the encoder, which reads the range before that range is written out. finish sets the output's
 * closed flag.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.io.OutputStream;

public abstract class EncodingOutputStream<T extends ByteSource> extends OutputStream {
    public final CountingOutputStream output;
    public final T encoder;

    public EncodingOutputStream(CountingOutputStream output, EncodingOptions options, char[] chars, boolean flag) throws IOException {
        this.output = output;
        // createEncoder runs inside this constructor, before any field initializers of the
        // subclass, so it must not rely on them.
        this.encoder = (T) createEncoder(options, chars, flag);
    }

    public abstract ByteSource createEncoder(EncodingOptions options, char[] chars, boolean flag) throws IOException;

    @Override
    public final void close() throws IOException {
        CountingOutputStream ros = this.output;
        ros.getClass();
    }

    public void finish() throws IOException {
        this.output.closed = true;
    }

    @Override
    public void write(int i) throws IOException {
        this.output.write(i);
    }

    @Override
    public void write(byte[] bArr) throws IOException {
        this.output.write(bArr);
    }

    @Override
    public void write(byte[] bArr, int i, int i2) throws IOException {
        this.encoder.read(bArr, i, i2);
        this.output.write(bArr, i, i2);
    }
}
