/*
 * Converts Moneta Money values to and from a two-field JSON object through the ValueWriter and
 * ObjectDecoder hooks; INSTANCE can serve both directions because the class holds no state. write3
 * emits the stripped amount and the currency code. deserialize reads the same two fields back and
 * also accepts a currency given as a nested object.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

/**
 * Writes and reads {@link Money} as a JSON object holding its stripped amount and currency.
 */
public final class MoneySerializer implements ValueWriter, ObjectDecoder {

  public static final MoneySerializer INSTANCE = new MoneySerializer();


  @Override
  public void write3(JsonSerializer2 serializer, Object object, Object feaure, java.lang.reflect.Type fie, int serial) throws IOException {
    Money money = (Money) object;
    if (money == null) {
      serializer.writeNull();
      return;
    }

    JsonWriter2 out = serializer.writer;
    // 123 and 125 are the character codes of the opening and closing braces.
    out.write(123);
    out.writeFieldName("numberStripped");
    out.writeNumberStripped(money.getNumberStripped());
    out.writeFieldValue(',', "currency", money.getCurrency().getCurrencyCode());
    out.write(125);
  }

  @Override
  public <T> T deserialize(DefaultJsonParser parser, java.lang.reflect.Type type, Object object) {
    Object map_ ;
    JsonObject2 map = parser.parseObject();

    // The currency is either a nested object with a currency code or the code itself.
    String currencyCode = null;
    map_ = map.get("currency");
    if (map_ instanceof JsonObject2) {
      map_ = ((JsonObject2) map_).getString("currencyCode");
    }
    if (map_ instanceof String) {
      currencyCode = (String) map_;
    }

    Object amount = map.get("numberStripped");
    // Only BigDecimal, Integer and BigInteger amounts become Money; a missing field or any other
    // number type reaches the UnsupportedOperationException below.
    if (amount instanceof BigDecimal || amount instanceof Integer || amount instanceof BigInteger) {
      return (T) Money.of((Number) amount, Monetary.getCurrency(currencyCode));
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public int getVersion() {
    return 0;
  }
}
