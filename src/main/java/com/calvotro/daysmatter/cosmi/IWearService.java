/*
 * Declares an empty interface extending Android's IInterface, adding no methods of its own.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IInterface;

public interface IWearService extends IInterface {
}
