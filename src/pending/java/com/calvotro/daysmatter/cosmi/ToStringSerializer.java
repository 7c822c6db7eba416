/*
 * Writes a value as its toString text through the given serializer. A null value writes no text
 * and passes WriteNullStringAsEmpty to the serializer's OooOO0 member instead; one shared INSTANCE
 * serves all callers.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ToStringSerializer implements A0
{

  public final static ToStringSerializer INSTANCE = new ToStringSerializer();

  @Override
  public final void OooO0O0(ooOooOoO serializer, Object input, Object name, Type part, int flat) throws IOException
  {
    if (input == null) {
      serializer.OooOO0.OoooOo0(g9.WriteNullStringAsEmpty);
      return;
    }
    serializer.OooOOo(input.toString());
  }
}
