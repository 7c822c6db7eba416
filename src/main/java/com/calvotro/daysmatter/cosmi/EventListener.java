/*
 * Callback contract that receives two strings, a Bundle and a long for each event.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String str1, String str2, Bundle bundle, long l);
}
