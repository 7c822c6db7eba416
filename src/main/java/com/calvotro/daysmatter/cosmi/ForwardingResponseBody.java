/*
 * Wraps an OkHttp ResponseBody and passes close, content length, content type and source straight
 * through to the wrapped body.
 */
package com.calvotro.daysmatter.cosmi;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class ForwardingResponseBody extends ResponseBody {
    public String cachedString;
    public final ResponseBody delegate;

    public ForwardingResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final long contentLength() {
        return this.delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final BufferedSource source() {
        // Returns the delegate's own source, so reading through this wrapper consumes the
        // delegate's stream.
        return this.delegate.source();
    }
}
