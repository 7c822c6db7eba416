package com.calvotro.daysmatter.cosmi;

import android.content.Context;

/**
 * Reads the device's open advertising ID (OAID) from one vendor's ID service; null when the
 * service is missing or gives none.
 */
public interface IdProvider {
    String getOaid(Context context);
}
