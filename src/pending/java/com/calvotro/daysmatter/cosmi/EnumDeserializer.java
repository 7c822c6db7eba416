/*
 * Decodes a JSON enum value by ordinal or by name. The constructor hashes each constant's name, or
 * its JsonFieldName name and alternate names, into a sorted hash array with a parallel constant
 * array. deserialize hashes an incoming string the same way and finds the constant by binary
 * search, so no strings are compared.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;

public final class EnumDeserializer implements ObjectDecoder {
  public final Class<?> enumClass;
  public final Enum[] enumConstants;
  public final long[] enumHashes;
  public final Enum[] enumsByHash;

  public EnumDeserializer(Class<?> cls) {
    this.enumClass = cls;
    this.enumConstants = (Enum[])cls.getEnumConstants();
    HashMap<Long, Enum> hashMap = new HashMap<>();
    for (int i = 0; i < this.enumConstants.length; ++i) {
      Enum value = this.enumConstants[i];
      String name = value.name();
      JsonFieldName annotation = null;
      try {
        // A failing field lookup or annotation read is swallowed, and the constant's own name is
        // kept.
        annotation = (JsonFieldName)NumberUtils.getAnnotation(cls.getField(name));
        if (annotation != null) {
          String fieldName = annotation.name();
          if (fieldName != null && fieldName.length() > 0) {
            name = fieldName;
          }
        }
      }
      catch (Exception ignored) {
      }
      // FNV-1a 64-bit hashes of the name as written and lower-cased
      long hash = -3750763034362895579L;
      long lowerHash = -3750763034362895579L;
      for (int j = 0; j < name.length(); ++j) {
        int ch = name.charAt(j);
        long mixed = hash ^ ch;
        // Only ASCII A to Z (65 to 90) are folded by adding 32, so 'B' (66) hashes as 'b' (98);
        // other characters keep their case.
        if (ch >= 65 && ch <= 90) {
          ch += 32;
        }
        lowerHash = (lowerHash ^ ch) * 0x100000001B3L;
        hash = mixed * 0x100000001B3L;
      }
      // Both hashes let any ASCII casing match: for a constant Hello, input HELLO misses on its
      // own hash but hits the stored hash of hello. A later constant with an equal hash replaces
      // an earlier one.
      hashMap.put(hash, value);
      if (hash != lowerHash) {
        hashMap.put(lowerHash, value);
      }
      if (annotation != null) {
        // Aliases are hashed only as written. A mixed-case alias therefore matches only that exact
        // casing, while an all-lower-case alias also matches any casing through the input's
        // lower-case hash.
        for (String aliasName : annotation.alternateNames()) {
          long aliasHash = -3750763034362895579L;
          for (int j = 0; j < aliasName.length(); ++j) {
            aliasHash = (aliasHash ^ aliasName.charAt(j)) * 0x100000001B3L;
          }
          if (aliasHash != hash && aliasHash != lowerHash) {
            hashMap.put(aliasHash, value);
          }
        }
      }
    }
    this.enumHashes = new long[hashMap.size()];
    int i = 0;
    for (Long key : hashMap.keySet()) {
      this.enumHashes[i] = key;
      ++i;
    }
    // Sorting is what lets getEnumByHash binary-search. enumsByHash is filled in the same order,
    // so an index into one array names the constant in the other.
    Arrays.sort(this.enumHashes);
    this.enumsByHash = new Enum[this.enumHashes.length];
    for (i = 0; i < this.enumHashes.length; ++i) {
      this.enumsByHash[i] = hashMap.get(this.enumHashes[i]);
    }
  }

  public final Enum getEnumByHash(long hash) {
    Enum[] enums = this.enumsByHash;
    if (enums == null) {
      return null;
    }
    int index = Arrays.binarySearch(this.enumHashes, hash);
    if (index < 0) {
      return null;
    }
    return enums[index];
  }

  @Override
  public <T> T deserialize(DefaultJsonParser parser, Type type, Object object) {
    try {
      JsonLexer lexer = parser.lexer;
      int token = lexer.token();
      Class<?> clazz = this.enumClass;
      if (token == 2) {
        final int intValue = lexer.intValue();
        lexer.nextToken(16);
        // Token 2 is read as an ordinal: 0 to length minus 1 returns that constant, and anything
        // else throws.
        if (intValue >= 0) {
          Enum[] es = this.enumConstants;
          if (intValue < es.length) {
            return (T)es[intValue];
          }
        }
        throw new JsonParseException2("parse enum " + clazz.getName() + " error, value : " + intValue, 0);
      }
      if (token == 4) {
        final String string = lexer.stringVal();
        lexer.nextToken(16);
        if (string.length() == 0) {
          return null;
        }
        long hash = -3750763034362895579L;
        long lowerHash = -3750763034362895579L;
        for (int i = 0; i < string.length(); ++i) {
          int ch = string.charAt(i);
          long mixed = hash ^ ch;
          if (ch >= 65 && ch <= 90) {
            ch += 32;
          }
          hash = mixed * 0x100000001B3L;
          lowerHash = (lowerHash ^ ch) * 0x100000001B3L;
        }
        Enum found = getEnumByHash(hash);
        if (found == null && lowerHash != hash) {
          found = getEnumByHash(lowerHash);
        }
        // An unmatched name gives null unless ErrorOnEnumNotMatch is on.
        if (found == null && lexer.isEnabled(ParserFeature.ErrorOnEnumNotMatch)) {
          throw new JsonParseException2("not match enum value, " + clazz.getName() + " : " + string, 0);
        }
        return (T)found;
      }
      if (token != 8) {
        // Any other token except 8 is parsed in full only to put it in the error message.
        Object value = parser.parseValue(null);
        throw new JsonParseException2("parse enum " + clazz.getName() + " error, value : " + value, 0);
      }
      lexer.nextToken(16);
      return null;
    }
    catch (JsonParseException2 e) {
      throw e;
    }
    catch (Exception e) {
      throw new JsonParseException2(e.getMessage(), e, 0);
    }
  }

  @Override
  public int getVersion() {
    return 2;
  }
}
