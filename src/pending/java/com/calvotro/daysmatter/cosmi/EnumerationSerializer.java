/*
 * Writes two kinds of value by mode. listInstance (0) writes an Enumeration as a JSON array, using
 * it up as it goes. mapInstance (1) reads the object's declared map field by reflection and hands
 * it to ExtendedSerializer in the object's place.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

public final class EnumerationSerializer implements ValueWriter {
  public final int mode;
  public static final EnumerationSerializer mapInstance = new EnumerationSerializer(1);
  public static final EnumerationSerializer listInstance = new EnumerationSerializer(0);

  public EnumerationSerializer(int mode) {
    this.mode = mode;
  }

  @Override
  public void write3(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
    switch (this.mode) {
      case 0: {
        JsonWriter2 writer = serializer.writer;
        int i = 0;
        if(object == null) {
          writer.writeNullAs(JsonWriteFeature.WriteNullListAsEmpty);
        }
        else {
          Type type = null;
          // With WriteClassName on, the first type argument of the declared type, such as String
          // for Enumeration<String>, is passed to each item's writer; otherwise null is passed.
          if(writer.isEnabled(JsonWriteFeature.WriteClassName) && fieldType instanceof ParameterizedType) {
            type = ((ParameterizedType)fieldType).getActualTypeArguments()[0];
          }
          Enumeration enumer = (Enumeration)object;
          SerialContext context = serializer.context;
          // The context is swapped in while items are written and restored in finally, even when
          // an item's writer throws.
          serializer.setContext(context, object, fieldName, 0, 0);
          try {
            writer.write(91);
            while(enumer.hasMoreElements()) {
              Object item = enumer.nextElement();
              int index = i + 1;
              // 91, 44 and 93 write '[', ',' and ']'; the comma goes before every item but the
              // first, so three items give [a,b,c].
              if(i != 0) {
                writer.write(44);
              }
              if(item == null) {
                writer.writeNull();
              }
              else {
                Class itemType = item.getClass();
                // Each item's writer is chosen by its runtime class, and its index is passed as
                // the field name.
                serializer.config.getObjectWriter(itemType).write3(serializer, item, Integer.valueOf(i), type, 0);
              }
              i = index;
            }
            writer.write(93);
          }
          finally {
            serializer.context = context;
          }
        }
        return;
      }
      default: {
        JsonWriter2 writer = serializer.writer;
        ExtendedSerializer mapSerializer = ExtendedSerializer.INSTANCE;
        Object map;
        try {
          // serialize the object's private "map" field in its place
          Field mapField = object.getClass().getDeclaredField("map");
          if(Modifier.isPrivate(mapField.getModifiers())) {
            mapField.setAccessible(true);
          }
          map = mapField.get(object);
        }
        catch(Exception e) {
          // Any reflection failure writes JSON null instead of throwing. This covers a null object
          // and a class whose own declarations lack map, since getDeclaredField skips
          // superclasses.
          writer.writeNull();
          return;
        }
        mapSerializer.write(serializer, map, fieldName, fieldType, features, false);
        return;
      }
    }
  }
}
