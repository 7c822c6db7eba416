/*
 * Keeps Type objects in one shared concurrent map keyed by themselves, so an equal type resolves
 * to a single cached instance. Making a subclass of TypeToken2 with a type argument registers that
 * argument, and cacheType returns the cached instance for a ResolvedType, adding it first if
 * absent.
 */
package com.calvotro.daysmatter.cosmi;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class TypeToken2<T> {
    public static final ConcurrentHashMap TYPE_CACHE = new ConcurrentHashMap(16, 0.75f, 1);
   static {
      new TypeToken2<List<String>>(){};
   }
   public TypeToken2() {
      Type superClass = getClass().getGenericSuperclass();
      // The cast needs a direct subclass that gives TypeToken2 a type argument; otherwise it
      // throws ClassCastException.
      Type actualType = ((ParameterizedType) superClass).getActualTypeArguments()[0];
      if ((Type) TYPE_CACHE.get(actualType) == null) {
         TYPE_CACHE.putIfAbsent(actualType, actualType);
         TYPE_CACHE.get(actualType);
      }
   }

   public static Type cacheType(ResolvedType type) {
      Type mapType = (Type) TYPE_CACHE.get(type);
      // putIfAbsent then get returns whichever instance won a concurrent insert, which may not be
      // the argument.
      if (mapType == null) {
         TYPE_CACHE.putIfAbsent(type, type);
         mapType = (Type) TYPE_CACHE.get(type);
      }
      return mapType;
   }

}
