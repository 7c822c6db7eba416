/*
 * Runs the delegate's OooO0o factory inside an Android systrace section labelled with name.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Trace;

public final class TraceSectionWrapper implements InstanceFactory {
    public final String name;
    public final oO0oOoOo delegate;

    public TraceSectionWrapper(String str, oO0oOoOo oo) {
        this.name = str;
        this.delegate = oo;
    }

    @Override
    public final Object intercept(Y5 y) {
        String str = this.name;
        oO0oOoOo oo = this.delegate;
        try {
            Trace.beginSection(str);
            return oo.OooO0o.intercept(y);
        } finally {
            Trace.endSection();
        }
    }
}
