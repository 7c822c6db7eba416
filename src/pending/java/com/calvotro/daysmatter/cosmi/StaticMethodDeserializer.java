/*
 * Decodes a value by parsing the JSON into the method's first parameter type and passing it to the
 * method as a static call, returning whatever it returns. Reflection failures are rethrown as JSON
 * parse errors.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class StaticMethodDeserializer implements ObjectDecoder {
  public final Method method;
  public final Class paramType;

  @Override
  public int getVersion() {
    return 0;
  }

  @Override
  public <T> T deserialize(DefaultJsonParser parser, Type type, Object object) {
    Object value = parser.parseObject(null, this.paramType);
    try {
      return (T)this.method.invoke(null, new Object[]{value});
    }
    catch(IllegalAccessException e) {
      throw new JsonParseException2("parse enum error", e, 0);
    }
    catch(InvocationTargetException e) {
      throw new JsonParseException2("parse enum error", e, 0);
    }
  }

  public StaticMethodDeserializer(Method method) {
    super();
    this.method = method;
    Class[] paramTypes = method.getParameterTypes();
    // A method with no parameters throws ArrayIndexOutOfBoundsException here.
    this.paramType = ((Class)paramTypes[0]);
  }
}
