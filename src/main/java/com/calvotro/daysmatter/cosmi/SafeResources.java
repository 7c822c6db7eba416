/*
 * Resources subclass whose only constructor is protected and passes null to the one-argument
 * superclass constructor.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.Resources;

public class SafeResources extends Resources {
    protected SafeResources() {
        super(null);
    }
}
