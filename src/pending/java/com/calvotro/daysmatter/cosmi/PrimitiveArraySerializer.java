package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;

public final class PrimitiveArraySerializer implements ObjectSerializer {
   public static final PrimitiveArraySerializer instance = new PrimitiveArraySerializer();

   @Override
   public final void write3(SerializerContext serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
      JsonWriter2 out = serializer.writer;
      if (object == null) {
         out.writeNull(SerializerFeature.WriteNullListAsEmpty);
      } else if (object instanceof int[]) {
         int[] array = (int[])object;
         out.write(91);

         for(int i = 0; i < array.length; ++i) {
            if (i != 0) {
               out.write(44);
            }

            out.writeInt(array[i]);
         }

         out.write(93);
      } else if (object instanceof short[]) {
         short[] array = (short[])object;
         out.write(91);

         for(int i = 0; i < array.length; ++i) {
            if (i != 0) {
               out.write(44);
            }

            out.writeInt(array[i]);
         }

         out.write(93);
      } else if (object instanceof long[]) {
         long[] array = (long[])object;
         out.write(91);

         for(int i = 0; i < array.length; ++i) {
            if (i != 0) {
               out.write(44);
            }

            out.writeLong(array[i]);
         }

         out.write(93);
      } else if (object instanceof boolean[]) {
         boolean[] array = (boolean[])object;
         out.write(91);

         for(int i = 0; i < array.length; ++i) {
            if (i != 0) {
               out.write(44);
            }

            if (array[i]) {
               out.write("true");
            } else {
               out.write("false");
            }
         }

         out.write(93);
      } else {
         int newcount;
         int length;
         if (object instanceof float[]) {
            float[] array = (float[])object;
            out.write(91);

            for(int i = 0; i < array.length; ++i) {
               if (i != 0) {
                  out.write(44);
               }

               float item = array[i];
               if (Float.isNaN(item)) {
                  out.writeNull();
               } else {
                  out.writeNumber(Float.toString(item));
               }
            }

            out.write(93);
         } else if (object instanceof double[]) {
            double[] array = (double[])object;
            out.write(91);

            for(int i = 0; i < array.length; ++i) {
               if (i != 0) {
                  out.write(44);
               }

               double item = array[i];
               if (Double.isNaN(item)) {
                  out.writeNull();
               } else {
                  out.writeNumber(Double.toString(item));
               }
            }

            out.write(93);
         } else if (object instanceof byte[]) {
            byte[] array = (byte[])object;
            out.writeBytes(array);
         } else {
            char[] array = (char[])object;
            if (out.useSingleQuotes) {
               length = array.length;
               newcount = out.count + array.length + 2;
               if (newcount > out.buf.length) {
                  if (out.out == null) {
                     out.ensureCapacity(newcount);
                  } else {
                     out.write(39);

                     for(int i = 0; i < array.length; ++i) {
                        char c = array[i];
                        if (c > '\r' && c != '\\' && c != '\'' && (c != '/' || !out.isEnabled(SerializerFeature.WriteSlashAsSpecial))) {
                           out.write(c);
                        } else {
                           out.write(92);
                           out.write(CharEscapes.ESCAPES[c]);
                        }
                     }

                     out.write(39);
                     return;
                  }
               }

               int start = out.count;
               int end = start + 1 + length;
               out.buf[out.count] = '\'';
               System.arraycopy(array, 0, out.buf, start + 1, array.length);
               out.count = newcount;
               int specialCount = 0;
               char special = 0;
               int lastSpecialIndex = -1;

               for(int i = start + 1; i < end; ++i) {
                  char ch = out.buf[i];
                  if (ch <= '\r' || ch == '\\' || ch == '\'' || ch == '/' && out.isEnabled(SerializerFeature.WriteSlashAsSpecial)) {
                     ++specialCount;
                     special = ch;
                     lastSpecialIndex = i;
                  }
               }

               newcount += specialCount;
               if (newcount > out.buf.length) {
                  out.ensureCapacity(newcount);
               }

               out.count = newcount;
               if (specialCount == 1) {
                  System.arraycopy(out.buf, lastSpecialIndex + 1, out.buf, lastSpecialIndex + 2, end - lastSpecialIndex - 1);
                  out.buf[lastSpecialIndex] = '\\';
                  out.buf[lastSpecialIndex + 1] = CharEscapes.ESCAPES[special];
               } else if (specialCount > 1) {
                  System.arraycopy(out.buf, lastSpecialIndex + 1, out.buf, lastSpecialIndex + 2, end - lastSpecialIndex - 1);
                  out.buf[lastSpecialIndex] = '\\';
                  out.buf[lastSpecialIndex + 1] = CharEscapes.ESCAPES[special];
                  end += 1;

                  for(int i = lastSpecialIndex - 1; i >= start + 1; --i) {
                     special = out.buf[i];
                     if (special <= '\r' || special == '\\' || special == '\'' || special == '/' && out.isEnabled(SerializerFeature.WriteSlashAsSpecial)) {
                        System.arraycopy(out.buf, i + 1, out.buf, i + 2, end - i - 1);
                        out.buf[i] = '\\';
                        out.buf[i + 1] = CharEscapes.ESCAPES[special];
                        ++end;
                     }
                  }
               }

               out.buf[out.count - 1] = '\'';
            } else {
               out.writeString(new String(array), '\u0000');
            }

         }
      }
   }

   public PrimitiveArraySerializer() {
   }
}
