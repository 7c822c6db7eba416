/*
 * Exposes a screen's name, id and info, and writes it to output.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;

public interface ScreenSessionState extends Bv {
   qu.OooO0O0 getScreenName();

   int getScreenId();

   ScreenInfo getScreenInfo();

   void writeScreen(Kt output) throws IOException;
}
