package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;

/**
 * {@link ObjectDecoder} describes how to read an object of a given type from a parser.
 */
public interface ObjectDecoder {

	/**
	 * Reads an object of the given type from the parser.
	 * 
	 * @param parser The parser to read from.
	 * @param type The type of the object to read.
	 * @param fieldName The field name passed along with the request.
	 * @param <T> The type of the object to read.
	 * @return The read object.
	 */
	<T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName);

	int getVersion();
}
