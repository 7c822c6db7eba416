/*
 * Declares a stream opener taking an extra object and a URI, plus a Scheme enum that detects, adds
 * and removes a URI's scheme prefix.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public interface ImageFetcher {

    enum Scheme {

        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private Scheme(String scheme) {
            this.scheme = scheme;
            uriPrefix = scheme + "://";
        }

        public final String scheme;
        public final String uriPrefix;

        public static Scheme fromUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (uri.toLowerCase(Locale.US).startsWith(s.uriPrefix)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        public String wrap(String path) {
            return uriPrefix + path;
        }

        public String crop(String uri) {
            if (!uri.toLowerCase(Locale.US).startsWith(uriPrefix)) {
                throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, scheme));
            }
            return uri.substring(uriPrefix.length());
        }
    }

    InputStream open(Object q, String uri) throws IOException;
}
