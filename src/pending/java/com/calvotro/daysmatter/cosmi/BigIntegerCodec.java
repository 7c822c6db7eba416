/*
 * Serializes and deserializes BigInteger values for the JSON serializer and parser. On write, null
 * goes through writeNull with WriteNullNumberAsZero. Otherwise the value's decimal digits are
 * written, quoted when BrowserCompatible is on and the value lies beyond ±(2^53 − 1). On read,
 * token code 2 builds the number from the lexer's text, and anything else is parsed and cast.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;

public final class BigIntegerCodec implements ValueWriter, ObjectDecoder {
   public static final BigInteger MIN = BigInteger.valueOf(-9007199254740991L);
   public static final BigInteger MAX = BigInteger.valueOf(9007199254740991L);
   public static final BigIntegerCodec INSTANCE = new BigIntegerCodec();

   @Override
   public final int getVersion() {
      return 2;
   }

   @Override
   public final <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
      JsonLexer lexer = parser.lexer;
      Object result;
      Object value;
      if (lexer.token() == 2) {
         String text = lexer.stringValue();
         lexer.nextToken(16);
         // Text longer than 65535 characters is refused before a BigInteger is built from it; a
         // NumberFormatException from the constructor is not caught here.
         if (text.length() > '\uffff')
            throw new JsonParseException2("decimal overflow", 0);

         value = new BigInteger(text);
      } else {
         // A null parse result stays null; any other value goes through
         // TypeUtils.castToBigInteger.
         value = parser.parse(null);
         BigInteger integer = null;
         if (value != null) {
            integer = TypeUtils.castToBigInteger(value);
         }

         value = integer;
      }

      result = value;
      return (T)result;
   }

   @Override
   public final void write3(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
      JsonWriter2 out = serializer.out;
      if (object == null) {
         out.writeNull(SerializerFeature.WriteNullNumberAsZero);
      } else {
         BigInteger integer = (BigInteger)object;
         String text = integer.toString();
         // For example, 12345678901234567 has 17 digits and is above MAX, so under
         // BrowserCompatible it is quoted. Values shorter than 16 characters skip the range check.
         if (text.length() >= 16 && SerializerFeature.isEnabledEither(features, out.features, SerializerFeature.BrowserCompatible) && (integer.compareTo(MIN) < 0 || integer.compareTo(MAX) > 0))
            out.writeQuotedString(text);
         else
            out.write(text);
      }

   }
}
