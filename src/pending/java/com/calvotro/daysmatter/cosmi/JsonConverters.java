/*
 * Turns JSON text into a value of a requested Java type. fromJson trims the text, parses bracketed
 * arrays and braced objects with two parser classes, and passes any other text through as a
 * string. convert then offers the result to an ordered chain of converters.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class JsonConverters {
	/**
	 * Order matters: convert tries converters in this list order, so the set converter is asked
	 * before the general collection converter, and the bean converter is tried last.
	 */
	public static final ArrayList converters;

	static  {
		ArrayList<TypeConverter> list = new ArrayList<TypeConverter>();
		list.add(new SimpleTypeConverter());
		list.add(new DateConverter());
		list.add(new EnumConverter());
		list.add(new SetConverter());
		list.add(new CollectionConverter());
		list.add(new MapConverter());
		list.add(new ArrayConverter());
		list.add(new BeanConverter());

		converters = list;
	}

	public static final <T> T convert(Object value, Type type) {
		for (TypeConverter converter : (ArrayList<TypeConverter>) converters) {
			// Unwrap parameterized types down to their raw class
			Type rawType;
			// For List<String> the loop steps once to List.class; a type that is neither a Class
			// nor a ParameterizedType, such as a type variable or wildcard, throws.
			for (rawType = type; !(rawType instanceof Class); rawType = ((ParameterizedType) rawType).getRawType()) {
				if (!(rawType instanceof ParameterizedType)) {
					throw new IllegalArgumentException("TODO");
				}
			}

			if (converter.accepts((Class) rawType)) {
				// The full generic type, not the raw class, is passed so converters can read type
				// arguments; a null result lets the next converter try.
				Object result = converter.convert(value, type);
				if (result != null) {
					return (T) result;
				}
			}
		}

		// Null when no converter accepts the raw type or every accepting one returned null.
		return null;
	}

	public static final Object fromJson(String json, Type type) {
		// Null or empty input gives null without parsing; whitespace-only input trims to an empty
		// string and is passed on as a string.
		if(json != null && json.length() != 0) {
			json = json.trim();
			Object parsed;
			if(json.startsWith("[") && json.endsWith("]")) {
				parsed = new org.json.alipay.a(json);
			} else if(json.startsWith("{") && json.endsWith("}")) {
				parsed = new org.json.alipay.b(json);
			} else {
				parsed = json;
			}

			return convert(parsed, type);
		} else {
			return null;
		}
	}
}
