/*
 * Writes an enum as JSON. Without a member, null writes null and a constant is written as its
 * quoted name or toString text, or as its ordinal when neither writer flag asks for text. With a
 * member, that field or no-argument method is read from the object and its result goes through
 * serializer.writeObject.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class EnumSerializer implements ValueWriter {
  public static final EnumSerializer INSTANCE = new EnumSerializer();
  public final Member member;

  public EnumSerializer() {
    this.member = null;
  }

  public EnumSerializer(Member member) {
    super();
    this.member = member;
  }

  @Override
  public void write3(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
    if(this.member == null) {
      JsonWriter2 writer = serializer.writer;
      Enum value = (Enum)object;
      if(value == null) {
        writer.writeNull();
      }
      else {
        String text = null;
        // writeEnumUsingToString wins when both flags are set; the name is used only when that
        // flag alone is set.
        if(writer.writeEnumUsingName && !writer.writeEnumUsingToString) {
          text = value.name();
        }
        else if(writer.writeEnumUsingToString) {
          text = value.toString();
        }
        if(text != null) {
          // 34 is a double quote; 39, a single quote, is used when UseSingleQuotes is on.
          int quote = 34;
          if(writer.isEnabled(JsonWriteFeature.UseSingleQuotes)) {
            quote = 39;
          }
          writer.write(quote);
          writer.write(text);
          writer.write(quote);
        }
        else {
          writer.writeInt(value.ordinal());
        }
      }
      return;
    }
    Object memberValue;
    try {
      if(this.member instanceof Field) {
        memberValue = ((Field)this.member).get(object);
      }
      else {
        memberValue = ((Method)this.member).invoke(object, new Object[0]);
      }
    }
    catch(Exception e) {
      throw new JsonParseException2("getEnumValue error", e, 0);
    }
    serializer.writeObject(memberValue);
  }
}
