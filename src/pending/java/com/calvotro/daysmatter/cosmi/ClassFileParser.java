package com.calvotro.daysmatter.cosmi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;

/**
 * Parses a class file held in memory to find a method's parameter names in its LocalVariableTable
 * and to check the class for an annotation.
 */
public final class ClassFileParser {
	public final boolean parseAnnotations;
	public final byte[] bytes;
	public final int[] cpOffsets;
	public final String[] cpStrings;
	public final int maxUtf8Length;
	public final int headerOffset;

	/**
	 * Creates a class file parser for the given input stream.
	 */

	public ClassFileParser(InputStream s, boolean parseAnnotations) throws IOException {

		this.parseAnnotations = parseAnnotations;
		int maxUtf8 = 0;

		// Read the whole stream into memory before parsing
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Reads until end of stream, looping again on zero-length reads. The stream is closed
		// here.
		byte[] buf = new byte[1024];
		while ( true ) {
			int n = s.read( buf );
			if ( n == -1 ) {
				break;
			} else if ( n > 0 ) {
				b.write( buf, 0, n );
			}
		}
		s.close();
		bytes = b.toByteArray();

		// constant_pool_count follows the 4-byte magic and the 2-byte minor and major versions, so
		// entries begin at offset 10. Index 0 is never used.
		int cpCount = readUnsignedShort( 8 );
		cpOffsets = new int[cpCount];
		cpStrings = new String[cpCount];
		int cpIndex = 1;
		int offset = 10;
		while ( cpIndex < cpCount ) {
			// Stored offsets point just past each entry's tag byte.
			cpOffsets[cpIndex++] = offset + 1;
			byte tag = bytes[offset];
			int size;
			switch ( tag ) {
			case 5: // CONSTANT_Long
			case 6: // CONSTANT_Double
				size = 9;
				// Long and double take two pool indices; the second one has no entry of its own.
				cpIndex++;
				break;
			case 17: // CONSTANT_Dynamic
			case 18: // CONSTANT_InvokeDynamic
			case 3: // CONSTANT_Integer
			case 4: // CONSTANT_Float
				size = 5;
				break;
			case 9: // CONSTANT_Fieldref
			case 10: // CONSTANT_Methodref
			case 11: // CONSTANT_InterfaceMethodref
			case 12: // CONSTANT_NameAndType
				size = 5;
				break;
			case 15: // CONSTANT_MethodHandle
				size = 4;
				break;
			case 1: // CONSTANT_Utf8
				// Tag plus 2-byte length plus data, e.g. a 7-byte string takes 10. The largest
				// size bounds the char buffer, because each decoded char uses at least one byte.
				size = 3 + readUnsignedShort( offset + 1 );
				if ( size > maxUtf8 ) {
					maxUtf8 = size;
				}
				break;
			default:
				// Covers the 3-byte entries that hold a single 2-byte index, such as Class and
				// String.
				size = 3;
				break;
			}
			offset += size;
		}
		maxUtf8Length = maxUtf8;
		// Points at access_flags. this_class, super_class and interfaces_count follow at +2, +4
		// and +6.
		headerOffset = offset;
	}

	/**
	 * Looks for the method matching the given descriptor and, where the class has enough debugging info, reads its parameter names.
	 * Also flags the descriptor when the class carries the annotation it looks for.
	 * 
	 * @param method
	 *          descriptor of the method to look up, filled in with the results
	 */
	public final void collectMethodInfo( MethodDescriptor method ) {

		// Character buffer which will be reused for string reads
		// Max UTF-8 length is an upper bound and will suffice each time
		char[] charBuffer = new char[maxUtf8Length];

		// Offset of the class's RuntimeVisibleAnnotations data, or 0 if there is none
		int isInitializedRangeStart;
		scanAttrs: {
			if ( parseAnnotations ) {
				// Skip interfaces; this offset stays two bytes before the current field
				int fieldsOffset = readUnsignedShort( headerOffset + 6 ) * 2 + ( headerOffset + 8 );
				for ( int fieldsCount = readUnsignedShort( fieldsOffset ); fieldsCount > 0; fieldsCount-- ) {
					for ( int attributesCount = readUnsignedShort( fieldsOffset + 8 ); attributesCount > 0; attributesCount-- ) {
						fieldsOffset += readInt( fieldsOffset + 12 ) + 6;
					}
					fieldsOffset += 8;
				}

				// Same for methods
				int methodsOffset = fieldsOffset + 2;
				for ( int methodsCount = readUnsignedShort( methodsOffset ); methodsCount > 0; methodsCount-- ) {
					for ( int attributesCount = readUnsignedShort( methodsOffset + 8 ); attributesCount > 0; attributesCount-- ) {
						methodsOffset += readInt( methodsOffset + 12 ) + 6;
					}
					methodsOffset += 8;
				}

				// Scan class attributes for RuntimeVisibleAnnotations
				isInitializedRangeStart = methodsOffset + 2;
				for ( int classAttributes = readUnsignedShort( isInitializedRangeStart ); classAttributes > 0; classAttributes-- ) {
					if ( "RuntimeVisibleAnnotations".equals( readUTF8( isInitializedRangeStart + 2, charBuffer ) ) ) {
						// Skips the name (2) and length (4) to land on the annotation data.
						isInitializedRangeStart += 8;
						break scanAttrs;
					}
					isInitializedRangeStart += readInt( isInitializedRangeStart + 4 ) + 6;
				}
			}
			isInitializedRangeStart = 0;
		}

		// Skip interface section
		int interfacesMarker = headerOffset + 6;
		int offset = interfacesMarker + 2 + readUnsignedShort( interfacesMarker ) * 2;

		// Scan fields section
		int fieldsCount = readUnsignedShort( offset );
		offset += 2;
		int lastFieldOffset = offset;
		while ( fieldsCount-- > 0 ) {
			int attributesCount = readUnsignedShort( lastFieldOffset + 6 );
			lastFieldOffset += 8;
			while ( attributesCount-- > 0 ) {
				lastFieldOffset += 6 + readInt( lastFieldOffset + 2 );
			}
		}

		// Scan methods section
		int methodsCount = readUnsignedShort( lastFieldOffset );
		offset = lastFieldOffset + 2;
		int lastMethodOffset = offset;
		while ( methodsCount-- > 0 ) {
			int attributesCount = readUnsignedShort( lastMethodOffset + 6 );
			lastMethodOffset += 8;
			while ( attributesCount-- > 0 ) {
				lastMethodOffset += 6 + readInt( lastMethodOffset + 2 );
			}
		}

		// Scan class attributes section
		int classAttributes = readUnsignedShort( lastMethodOffset );
		lastMethodOffset += 2;
		while ( classAttributes-- > 0 ) {
			lastMethodOffset += 6 + readInt( lastMethodOffset + 2 );
		}

		// Flag the descriptor when the class carries the annotation it looks for
		if ( isInitializedRangeStart != 0 ) {
			int attributeCount = readUnsignedShort( isInitializedRangeStart );
			offset = isInitializedRangeStart + 2;
			while ( attributeCount-- > 0 ) {
				String annotation = readUTF8( offset, charBuffer );
				if ( MethodDescriptor.TAG.equals( annotation ) ) {
					method.initialized = true;
				}
				offset = skipAnnotation( offset );
			}
		}

		// Scan the methods for the requested one
		offset = lastFieldOffset;
		methodsCount = readUnsignedShort( offset );
		offset += 2;
		while ( methodsCount-- > 0 ) {
			int flags = readUnsignedShort( offset );
			String methodName = readUTF8( offset + 2, charBuffer );
			String methodDescriptor = readUTF8( offset + 4, charBuffer );
			int attributesCount = readUnsignedShort( offset + 6 );
			offset += 8;
			int codeOffset = 0;
			while ( attributesCount-- > 0 ) {
				String attributeName = readUTF8( offset, charBuffer );
				int attributeLength = readInt( offset + 2 );
				offset += 6;
				if ( attributeName.equals( "Code" ) ) {
					// Points at the Code attribute's max_stack. Only the last Code attribute of a
					// method is kept.
					codeOffset = offset;
				}
				offset += attributeLength;
			}
			TextLayoutState parameterInfo = null;
			// Only a method with the same name and parameter types is taken, and only until one has been found
			if ( method.parameterNames == null ) {
				if ( methodName.equals( method.name ) ) {
					char[] descriptor = methodDescriptor.toCharArray();
					int actualParameterCount = 0;
					// Object types run to ';', and '[' prefixes are not counted on their own, e.g.
					// "(I[Ljava/lang/String;J)V" gives 3.
					for ( int i = 1; descriptor[i] != ')'; i++ ) {
						char c = descriptor[i];
						if ( c == 'L' ) {
							while ( descriptor[++i] != ';' )
								;
							actualParameterCount++;
						} else if ( c != '[' ) {
							actualParameterCount++;
						}
					}
					JvmType[] actualParameterTypes = new JvmType[actualParameterCount];
					for ( int i = 1, j = 0; descriptor[i] != ')'; j++ ) {
						JvmType parameterType = JvmType.parseAt( i, descriptor );
						actualParameterTypes[j] = parameterType;
						i += parameterType.length + ( parameterType.kind == 10 ? 2 : 0 );
					}
					int actualParameterSpace = actualParameterCount;
					for ( int i = 0; i < actualParameterCount; i++ ) {
						String actualParameterClass = actualParameterTypes[i].toJavaName();
						// Long and double use two local variable slots, so (JI) has 2 parameters
						// in 3 slots.
						if ( actualParameterClass.equals( "long" ) || actualParameterClass.equals( "double" ) ) {
							actualParameterSpace++;
						}
					}
					typeCheck: if ( actualParameterCount == method.parameterTypes.length ) {
						for ( int i = 0; i < actualParameterCount; i++ ) {
							JvmType type = actualParameterTypes[i];
							String expectedParameterClass = method.parameterTypes[i].getName();
							String actualParameterClass = type.toJavaName();
							StringBuilder array = new StringBuilder();
							// Array names are rewritten into Class.getName form before comparing,
							// e.g. "java.lang.String[]" becomes "[Ljava.lang.String;".
							while ( actualParameterClass.endsWith( "[]" ) ) {
								array.append( '[' );
								actualParameterClass = actualParameterClass.substring( 0, actualParameterClass.length() - 2 );
							}
							if ( array.length() != 0 ) {
								actualParameterClass = MethodDescriptor.primitiveCodes.containsKey( actualParameterClass ) ? array.append(
										MethodDescriptor.primitiveCodes.get( actualParameterClass ) ).toString() : array.append( 'L' )
										.append( actualParameterClass ).append( ';' ).toString();
							}
							if ( !actualParameterClass.equals( expectedParameterClass ) ) {
								break typeCheck;
							}
						}
						// Slot 0 holds this for instance methods, so parameters start at 1 there
						// and at 0 for static ones. The second value equals the slot count.
						parameterInfo = new TextLayoutState( ( flags & Modifier.STATIC ) == 0 ? 1 : 0,
								actualParameterCount + ( actualParameterSpace - actualParameterCount ) );
						method.parameterNames = parameterInfo;
					}
				}
			}
			// If we have a reader for this method, fill in parameter names
			if ( parameterInfo != null && codeOffset != 0 ) {
				// code_length follows the 2-byte max_stack and max_locals.
				int codeLength = readInt( codeOffset + 4 );
				// The code itself begins 8 bytes after codeOffset
				// ( 2 bytes for max_stack, 2 bytes for max_locals, 4 bytes for code_length )
				int localsOffset = codeOffset + 8 + codeLength;
				// The Code attribute section contains exception table entries
				int exceptionTableLength = readUnsignedShort( localsOffset );
				// For each exception table entry skip 8 bytes as each entry is 4 u2s:
				// start_pc, end_pc, handler_pc, and catch_type
				localsOffset += 2 + 8 * exceptionTableLength;
				int attributeCount = readUnsignedShort( localsOffset );
				localsOffset += 2;
				int localsOffset2 = 0;
				int localsOffsetTypes = 0;
				while ( attributeCount-- > 0 ) {
					String attributeName = readUTF8( localsOffset, charBuffer );
					if ( attributeName.equals( "LocalVariableTable" ) ) {
						localsOffset2 = localsOffset + 6;
					} else if ( attributeName.equals( "LocalVariableTypeTable" ) ) {
						localsOffsetTypes = localsOffset + 6;
					}
					int attributeLength = readInt( localsOffset + 2 );
					localsOffset += 6 + attributeLength;
				}
				if ( localsOffset2 != 0 ) {
					if ( localsOffsetTypes != 0 ) {
						int localsLength = readUnsignedShort( localsOffsetTypes ) * 3;
						localsOffsetTypes += 2;
						// Each entry takes three slots: start_pc, slot index and offset of the signature index
						int[] localTypeTableOffsets = new int[localsLength];
						while ( localsLength > 0 ) {
							localTypeTableOffsets[--localsLength] = localsOffsetTypes + 6;
							localTypeTableOffsets[--localsLength] = readUnsignedShort( localsOffsetTypes + 8 );
							localTypeTableOffsets[--localsLength] = readUnsignedShort( localsOffsetTypes );
							localsOffsetTypes += 10;
						}
					}
					// Entries are 10 bytes each; the variable name index is at +4 and its slot at
					// +8.
					int localsLength = readUnsignedShort( localsOffset2 );
					localsOffset2 += 2;
					for ( ; localsLength > 0; localsLength-- ) {
						int index = readUnsignedShort( localsOffset2 + 8 );
						String type = readUTF8( localsOffset2 + 4, charBuffer );
						// Only locals whose slot lies inside the parameter window are kept,
						// appended in table order with a leading comma. unbounded is set once a
						// name differs from arg0, arg1, ... in that order.
						if ( index >= parameterInfo.width && index < parameterInfo.width + parameterInfo.height ) {
							if ( !type.equals( "arg" + parameterInfo.length ) ) {
								parameterInfo.unbounded = true;
							}
							parameterInfo.buffer.append( ',' ).append( type );
							parameterInfo.length++;
						}
						localsOffset2 += 10;
					}
				}
			}
		}
	}

	/**
	 * Returns the offset just past the annotation starting at the given offset.
	 */
	private int skipAnnotation( int offset ) {
		int pairs = readUnsignedShort( offset + 2 );
		offset += 4;
		while ( pairs-- > 0 ) {
			offset = skipElementValue( offset + 2 );
		}
		return offset;
	}

	/**
	 * Returns the offset just past the element value starting at the given offset.
	 */
	private int skipElementValue( int offset ) {
		switch ( bytes[offset] ) {
		case 'e':
			return offset + 5;
		case '@':
			return skipAnnotation( offset + 1 );
		case '[': {
			int count = readUnsignedShort( offset + 1 );
			offset += 3;
			while ( count-- > 0 ) {
				offset = skipElementValue( offset );
			}
			return offset;
		}
		default:
			return offset + 3;
		}
	}

	/**
	 * Returns the signed integer at the given byte offset.
	 */
	public final int readInt( int offset ) {
		// Big-endian. Masks undo the sign extension of each byte, and a set top bit gives a
		// negative result.
		return bytes[offset++] << 24 & 0xFF000000 | bytes[offset++] << 16 & 0x00FF0000 | bytes[offset++] << 8 & 0x0000FF00
				| bytes[offset] & 0x000000FF;
	}

	/**
	 * Reads the constant pool index at the given offset and returns the decoded UTF-8 string of that entry. ( Uses modified UTF-8. )
	 */
	public final String readUTF8( int index, char[] buf ) {
		// The argument is the offset of a 2-byte pool index. Decoded strings are cached per index
		// in cpStrings.
		index = readUnsignedShort( index );
		String result = cpStrings[index];
		if ( result != null ) {
			return result;
		}
		// Read from constant pool
		int offset = cpOffsets[index];
		int utflen = readUnsignedShort( offset );
		offset += 2;
		int endoffset = offset + utflen;
		int strlen = 0;
		int c = 0;
		int st = 0;
		int char2 = 0;
		while ( offset < endoffset ) {
			int c2 = bytes[offset++];
			switch ( st ) {
			case 0:
				c = c2 & 0xFF;
				if ( c < 0x80 ) {
					buf[strlen++] = (char) c;
				} else if ( c >= 0xE0 || c <= 0xBF ) {
					char2 = c & 0x0F;
					st = 2;
				} else {
					char2 = c & 0x1F;
					st = 1;
				}
				break;
			case 1:
				buf[strlen++] = (char) ( char2 << 6 | c2 & 0x3F );
				st = 0;
				break;
			case 2:
				char2 = char2 << 6 | c2 & 0x3F;
				st = 1;
				break;
			default:
				break;
			}
		}
		result = new String( buf, 0, strlen );
		cpStrings[index] = result;
		return result;
	}

	/**
	 * Returns the unsigned short value at the given byte offset.
	 */
	public final int readUnsignedShort( int offset ) {
		byte[] b = bytes;
		// Big-endian, 0 to 65535.
		return ( ( b[offset++] & 0xFF ) << 8 | ( b[offset] & 0xFF ) );
	}

}
