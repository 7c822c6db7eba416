/*
 * Runtime exception for an HTTP response that carries the status code and the response holder.
 * Code 404 with the message "Not Found" gives the message "HTTP 404 Not Found"; the holder is
 * transient, so serialization skips it.
 */
package com.calvotro.daysmatter.cosmi;

import j$.util.Objects;

public final class HttpException extends RuntimeException {
    private static String buildMessage(Holder<?> response) {
        Objects.requireNonNull(response, "response == null");
        ApiResponse rawResponse = response.first;
        return "HTTP " + rawResponse.code + " " + rawResponse.message;
    }

    public final int code;
    public final transient Holder<?> response;

    public HttpException(Holder<?> response) {
        super(buildMessage(response));
        ApiResponse rawResponse = response.first;
        this.code = rawResponse.code;
        String mmessage = rawResponse.message;
        this.response = response;
    }
}
