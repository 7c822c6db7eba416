/*
 * onBind throws UnsupportedOperationException, so binding to this service fails, and a nested
 * holder exposes a fixed buffer size of 512.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/* Not allowed to bind */
public final class UnboundService extends Service
{
  public static final int defaultFlags = 0;

  @Override
  public final IBinder onBind(Intent intent)
  {
    throw new UnsupportedOperationException();
  }

  public static final class ServiceConstants
  {
    private static final int baseBufferSize = 512;

    public static int getBufferSize()
    {
      return baseBufferSize;
    }
  }
}
