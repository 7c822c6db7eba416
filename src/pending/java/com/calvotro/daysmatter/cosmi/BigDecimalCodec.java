/*
 * Serializes and deserializes BigDecimal values for the JSON serializer and parser. On write, null
 * goes through writeNull with WriteNullNumberAsZero. Otherwise the text is plain or exponent form
 * depending on WriteBigDecimalAsPlain, large integral values are quoted under BrowserCompatible,
 * and a trailing dot may be added under WriteClassName. On read, two lexer token codes give the
 * decimal directly; anything else is parsed generically and cast.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;

public final class BigDecimalCodec implements ValueWriter, ObjectDecoder {
   /**
    * MIN and MAX are ±(2^53 − 1), the range of integers an IEEE double holds exactly.
    */
   public static final BigDecimal MIN = BigDecimal.valueOf(-9007199254740991L);
   public static final BigDecimal MAX = BigDecimal.valueOf(9007199254740991L);
   public static final BigDecimalCodec INSTANCE = new BigDecimalCodec();

   @Override
   public final void write3(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
      JsonWriter2 out = serializer.out;
      if (object == null) {
         out.writeNull(SerializerFeature.WriteNullNumberAsZero);
      } else {
         BigDecimal decimal = (BigDecimal)object;
         int scale = decimal.scale();
         String text;
         // Plain text is used only for scales from -100 to 99; outside that range toString keeps
         // exponent form. For example, 1E+5 has scale -5 and prints plainly as 100000.
         if (SerializerFeature.isEnabledEither(features, out.features, SerializerFeature.WriteBigDecimalAsPlain) && scale >= -100 && scale < 100)
            text = decimal.toPlainString();
         else
            text = decimal.toString();
         // Only scale-0 values of at least 16 characters are checked against the limits. For
         // example, 9007199254740992 has 16 digits, exceeds MAX, and is written as a quoted string
         // under BrowserCompatible.
         if (scale == 0 && text.length() >= 16 && SerializerFeature.isEnabledEither(features, out.features, SerializerFeature.BrowserCompatible) && (decimal.compareTo(MIN) < 0 || decimal.compareTo(MAX) > 0)) {
            out.writeQuotedString(text);
         } else {
            out.write(text);
            if (out.isEnabled(SerializerFeature.WriteClassName)) {
               if (fieldType != BigDecimal.class && decimal.scale() == 0) {
                  // 46 is '.', appended after an integral value when the declared field type is
                  // not BigDecimal; for example, 5 is written as 5.
                  out.write(46);
               }
            }
         }
      }

   }

   @Override
   public final <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
      try {
         JsonLexer lexer = parser.lexer;
         BigDecimal decimal;
         if (lexer.token() == 2) {
            decimal = lexer.decimalValue();
            lexer.nextToken(16);
         } else if (lexer.token() == 3) {
            decimal = lexer.decimalValue();
            lexer.nextToken(16);
         } else {
            // Other tokens go through the generic parser; a null result stays null and anything
            // else is converted by TypeUtils.castToBigDecimal.
            Object value = parser.parse(null);
            decimal = value == null ? null : TypeUtils.castToBigDecimal(value);
         }

         return (T)decimal;
      } catch (Exception e) {
         // Any failure, from the lexer or the cast, is rethrown as JsonParseException2 with the
         // field name in the message.
         throw new JsonParseException2(PackageInfoProvider2.concatWithObject(fieldName, "parseDecimal error, field : "), e, 0);
      }
   }

   @Override
   public final int getVersion() {
      return 2;
   }
}
