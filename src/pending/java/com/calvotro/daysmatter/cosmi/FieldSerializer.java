/*
 * Writes one property of an object as a JSON key and value. The constructor collects feature flags
 * from a class-level JsonTypeInfo annotation and the property's JsonFieldName, makes the getter or
 * field accessible, and precomputes the double-quoted key. The value is read with getFieldValue or
 * getFieldValueIfInitialized, writePrefix emits the key, and writeValue emits the value.
 * writeValue picks a ValueWriter on its first call and caches it. Later calls reuse it, apart from
 * a fresh lookup when the runtime class changes. Before delegating, it applies the null-default,
 * enum, format, typed-output and long-as-string rules.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.regex.Pattern;

/*
 * 功能描述：字段序列化类.
 */
public final class FieldSerializer implements Comparable {
    /**
     * Built from the property info and passed to JsonWriterHook serializers when a format string
     * is set.
     */
    public final EditTextJsonWriter fieldContext;

    /**
     * Computed once, so a property named id gives "id": with double quotes.
     */
    public final String quotedName;
    public final PropertyInfo fieldInfo;
    /**
     * Taken from JsonFieldName.format, with a blank value stored as null. It serves as a date
     * pattern in getFieldValue and as a DecimalFormat pattern for double and float values in
     * writeValue.
     */
    public String dateFormat;

    /**
     * Null until the first writeValue call, which stores the chosen writer together with the class
     * it was chosen for.
     */
    public SerializerInfo valueSerializer;
    public boolean writeEnumUsingToString = false;
    public boolean writeEnumUsingName = false;
    public boolean disableCircularRef = false;
    /**
     * Bitmask of feature masks gathered in the constructor; writeValue ORs it into the per-field
     * features and also checks WriteClassName in it.
     */
    public int features;

    /**
     * Set when JsonFieldName names a serializeUsing class; from then on, runtime-class lookups are
     * skipped.
     */
    public boolean customSerializer = false;
    public boolean browserCompatible;
    public boolean checkLazyLoaded = false;
    /**
     * True when any of the field's JsonFieldName features overlaps NULL_AS_DEFAULT_MASK.
     */
    public final boolean serializeFeatureEnabled;

    /**
     * Both prefixes are built on first use in writePrefix and reused afterwards.
     */
    public String singleQuotedPrefix;
    public String plainPrefix;

    public FieldSerializer(Class<?> clazz, PropertyInfo fieldInfo) {
        this.fieldInfo = fieldInfo;
        fieldContext = new EditTextJsonWriter(fieldInfo);

        // At class level only five features are recognised. BrowserCompatible and
        // WriteMapNullValue also go into the features mask; the other three only set booleans.
        if (clazz != null) {
            JsonTypeInfo annotation = NumberUtils.findAnnotation(clazz, JsonTypeInfo.class);
            if (annotation != null) {
                for (JsonWriteFeature feature : annotation.serialzeFeatures()) {
                    if (feature == JsonWriteFeature.WriteEnumUsingToString) {
                        writeEnumUsingToString = true;
                    } else if (feature == JsonWriteFeature.WriteEnumUsingName) {
                        writeEnumUsingName = true;
                    } else if (feature == JsonWriteFeature.DisableCircularReferenceDetect) {
                        disableCircularRef = true;
                    } else if (feature == JsonWriteFeature.BrowserCompatible) {
                        features |= JsonWriteFeature.BrowserCompatible.mask;
                        browserCompatible = true;
                    } else if (feature == JsonWriteFeature.WriteMapNullValue) {
                        features |= JsonWriteFeature.WriteMapNullValue.mask;
                    }
                }
            }
        }

        Method method = fieldInfo.method;
        // A getter takes priority over the backing field; getFieldValue makes the same choice, so
        // whichever member is read is the one made accessible.
        if (method != null) {
            NumberUtils.makeAccessible(method);
        } else {
            NumberUtils.makeAccessible(fieldInfo.field);
        }

        this.quotedName = "\"" + fieldInfo.name + "\":";

        JsonFieldName jsonField = fieldInfo.getJsonFieldName();
        boolean writeAsDefault = false;
        if (jsonField != null) {
            for (JsonWriteFeature feature : jsonField.serialzeFeatures()) {
                // The loop stops at the first feature whose mask overlaps NULL_AS_DEFAULT_MASK.
                if ((feature.mask & JsonWriteFeature.NULL_AS_DEFAULT_MASK) != 0) {
                    writeAsDefault = true;
                    break;
                }
            }

            String format = jsonField.format();
            this.dateFormat = format;
            // A whitespace-only format such as "  " becomes null, so later code only has to test
            // for null.
            if (format.trim().length() == 0) {
                this.dateFormat = null;
            }

            for (JsonWriteFeature feature : jsonField.serialzeFeatures()) {
                if (feature == JsonWriteFeature.WriteEnumUsingToString) {
                    writeEnumUsingToString = true;
                } else if (feature == JsonWriteFeature.WriteEnumUsingName) {
                    writeEnumUsingName = true;
                } else if (feature == JsonWriteFeature.DisableCircularReferenceDetect) {
                    disableCircularRef = true;
                } else if ((feature == JsonWriteFeature.BrowserCompatible)) {
                    browserCompatible = true;
                }
            }

            // Unlike the class-level loop, every field-level feature is ORed into the mask, not
            // just the recognised ones.
            features |= JsonWriteFeature.combineMasks(jsonField.serialzeFeatures());
        }
        this.serializeFeatureEnabled = writeAsDefault;

        // Both NumberUtils checks receive the accessor method, which is null for a field-backed
        // property.
        this.checkLazyLoaded = NumberUtils.isGetterAnnotated(method) || NumberUtils.isSetterAnnotated(method);
    }

    public final Object getFieldValue(Object object) throws InvocationTargetException, IllegalAccessException {
        Method method = fieldInfo.method;
        Object propertyValue;
        if (method != null) {
            propertyValue = method.invoke(object);
        } else {
            propertyValue = fieldInfo.field.get(object);
        }

        // The test uses the declared property class, not the runtime value. A fresh
        // SimpleDateFormat is created on every call, so no formatter instance is shared between
        // calls.
        if (dateFormat != null && propertyValue != null) {
            Class<?> clazz = fieldInfo.propertyClass;
            if (clazz == Date.class || clazz == java.sql.Date.class) {
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, SerializeDefaults.LOCALE);
                sdf.setTimeZone(SerializeDefaults.TIME_ZONE);

                propertyValue = sdf.format(propertyValue);
            }
        }

        return propertyValue;
    }

    /**
     * Reads the value like getFieldValue but applies no date formatting. When checkLazyLoaded is
     * set, it returns null for a null value or for one that Hibernate.isInitialized reports as not
     * loaded.
     */
    public final Object getFieldValueIfInitialized(Object object) throws InvocationTargetException, IllegalAccessException {
        boolean initialized = true;
        Method method = fieldInfo.method;
        Object propertyValue;
        if (method != null) {
            propertyValue = method.invoke(object);
        } else {
            propertyValue = fieldInfo.field.get(object);
        }

        if (checkLazyLoaded) {
            if (propertyValue == null) {
                Pattern pattern = NumberUtils.PATTERN;
                initialized = false;
            } else {
                // Hibernate.isInitialized is looked up once by reflection; without Hibernate the value counts as loaded
                if (NumberUtils.hibernateIsInitialized == null && !NumberUtils.hibernateUnavailable) {
                    try {
                        // On any failure the unavailable flag is set, so the class lookup is
                        // attempted at most once until the cached method is found.
                        NumberUtils.hibernateIsInitialized = Class.forName("org.hibernate.Hibernate").getMethod("isInitialized", Object.class);
                    } catch (Throwable e) {
                        NumberUtils.hibernateUnavailable = true;
                    }
                }
                Method isInitialized = NumberUtils.hibernateIsInitialized;
                if (isInitialized != null) {
                    try {
                        initialized = (Boolean) isInitialized.invoke(null, propertyValue);
                    } catch (Throwable e) {
                        // keep treating the value as loaded
                    }
                }
            }
            if (!initialized) {
                return null;
            }
        }

        return propertyValue;
    }

    /**
     * Writes the key in one of three forms, for example "id": with double quotes, 'id': with
     * single quotes, or id: unquoted. Single quotes apply when either the writer's features or the
     * field's own features enable UseSingleQuotes.
     */
    public final void writePrefix(JsonSerializer2 jsonSerializer2) throws IOException {
        JsonWriter2 writer = jsonSerializer2.writer;
        if (writer.quoteFieldNames) {
            if (JsonWriteFeature.isEnabledEither(writer.features, fieldInfo.serializeFeatures,
                    JsonWriteFeature.UseSingleQuotes)) {
                if (singleQuotedPrefix == null) {
                    singleQuotedPrefix = "'" + fieldInfo.name + "':";
                }
                writer.write(singleQuotedPrefix);
            } else {
                writer.write(quotedName);
            }
        } else {
            if (plainPrefix == null) {
                plainPrefix = fieldInfo.name + ":";
            }
            writer.write(plainPrefix);
        }
    }

    public final void writeValue(JsonSerializer2 jsonSerializer2, Object propertyValue) throws Exception {
        SerializerInfo serializerInfo = this.valueSerializer;
        String dateFormat = this.dateFormat;

        // On the first call only: a null value with a primitive declared type is boxed, so int
        // becomes Integer. The null branch below then sees a Number and can apply
        // WriteNullNumberAsZero.
        if (serializerInfo == null) {
            Class<?> fieldClass;
            if (propertyValue == null) {
                Class<?> propertyClass = this.fieldInfo.propertyClass;

                if (propertyClass == byte.class) {
                    fieldClass = Byte.class;
                } else if (propertyClass == short.class) {
                    fieldClass = Short.class;
                } else if (propertyClass == int.class) {
                    fieldClass = Integer.class;
                } else if (propertyClass == long.class) {
                    fieldClass = Long.class;
                } else if (propertyClass == float.class) {
                    fieldClass = Float.class;
                } else if (propertyClass == double.class) {
                    fieldClass = Double.class;
                } else if (propertyClass == boolean.class) {
                    fieldClass = Boolean.class;
                } else {
                    fieldClass = propertyClass;
                }
            } else {
                // Otherwise the runtime class of this first non-null value becomes the cached
                // class.
                fieldClass = propertyValue.getClass();
            }

            JsonFieldName annotation = this.fieldInfo.getJsonFieldName();
            ValueWriter annotationSerializer;
            // A writer named by serializeUsing is created reflectively, and customSerializer keeps
            // it in use for values of any class.
            if (annotation != null && annotation.serializeUsing() != Void.class) {
                annotationSerializer = (ValueWriter) annotation.serializeUsing().newInstance();
                this.customSerializer = true;
            } else {
                annotationSerializer = null;
                // Here the format string is used as a number pattern; for example, "0.00" drives a
                // DecimalFormat for double or float values.
                if (dateFormat != null) {
                    if (fieldClass == double.class || fieldClass == Double.class) {
                        DecimalFormat decimalFormat = new DecimalFormat(dateFormat);
                        annotationSerializer = new NumberSerializer();
                        ((NumberSerializer) annotationSerializer).format = decimalFormat;
                    } else if (fieldClass == float.class || fieldClass == Float.class) {
                        DecimalFormat decimalFormat = new DecimalFormat(dateFormat);
                        annotationSerializer = new FloatFormatSerializer();
                        ((FloatFormatSerializer) annotationSerializer).format = decimalFormat;
                    }
                }

                if (annotationSerializer == null) {
                    // Used when no annotation writer and no number formatter was chosen.
                    annotationSerializer = jsonSerializer2.provider.getSerializer(fieldClass);
                }
            }

            this.valueSerializer = new SerializerInfo(annotationSerializer, fieldClass);
        }

        SerializerInfo runtimeInfo = this.valueSerializer;
        // Combines the property's own features, the circular-reference switch and the
        // constructor-collected mask.
        int fieldFeatures = this.disableCircularRef ? fieldInfo.serializeFeatures | JsonWriteFeature.DisableCircularReferenceDetect.mask : fieldInfo.serializeFeatures;
        fieldFeatures |= this.features;

        if (propertyValue == null) {
            JsonWriter2 writer = jsonSerializer2.writer;
            // When the writer has null-as-default enabled, an Object-typed property writes a plain
            // null instead of a typed default.
            if (this.fieldInfo.propertyClass == Object.class && writer.isEnabled(JsonWriteFeature.NULL_AS_DEFAULT_MASK)) {
                writer.writeNull();
                return;
            }

            Class<?> classClass = runtimeInfo.fieldClass;
            // Each branch passes the constructor mask and one specific null-default feature to
            // writeNullOrDefault, chosen by the cached class.
            if (Number.class.isAssignableFrom(classClass)) {
                writer.writeNullOrDefault(this.features, JsonWriteFeature.WriteNullNumberAsZero.mask);
            } else if (String.class == classClass) {
                writer.writeNullOrDefault(this.features, JsonWriteFeature.WriteNullStringAsEmpty.mask);
            } else if (Boolean.class == classClass) {
                writer.writeNullOrDefault(this.features, JsonWriteFeature.WriteNullBooleanAsFalse.mask);
            } else if (Collection.class.isAssignableFrom(classClass) || classClass.isArray()) {
                writer.writeNullOrDefault(this.features, JsonWriteFeature.WriteNullListAsEmpty.mask);
            } else {
                boolean nullAsDefault = writer.isEnabled(JsonWriteFeature.NULL_AS_DEFAULT_MASK);
                ValueWriter valueSerializer = runtimeInfo.serializer;
                // With null-as-default enabled, TypedSerializer writers are bypassed with a plain
                // null; other writers receive the null themselves.
                if (nullAsDefault && valueSerializer instanceof TypedSerializer) {
                    writer.writeNull();
                    return;
                }

                valueSerializer.write3(jsonSerializer2, null, this.fieldInfo.name, this.fieldInfo.propertyType, fieldFeatures);
            }
            return;
        }

        if (this.fieldInfo.isEnum) {
            // When both flags are set, name() takes priority over toString(); with neither set,
            // the enum falls through to the normal writer.
            if (writeEnumUsingName) {
                jsonSerializer2.writer.writeString(((Enum<?>) propertyValue).name());
                return;
            }

            if (writeEnumUsingToString) {
                jsonSerializer2.writer.writeString(((Enum<?>) propertyValue).toString());
                return;
            }
        }

        Class<?> propertyValueClass = propertyValue.getClass();

        ValueWriter valueSerializer;
        // For example, an Object property first cached as String that later holds an Integer gets
        // the Integer writer from the provider on this call.
        if (propertyValueClass != runtimeInfo.fieldClass && ! customSerializer) {
            valueSerializer = jsonSerializer2.provider.getSerializer(propertyValueClass);
        } else {
            valueSerializer = runtimeInfo.serializer;
        }

        // A non-null format that did not resolve to a number formatter goes either to a
        // JsonWriterHook with the field context or to writeWithFormat.
        if (dateFormat != null && (! (valueSerializer instanceof NumberSerializer)) && (!(valueSerializer instanceof FloatFormatSerializer))) {
            if (valueSerializer instanceof JsonWriterHook) {
                ((JsonWriterHook) valueSerializer).writeValue(jsonSerializer2, propertyValue, fieldContext);
            } else {
                jsonSerializer2.writeWithFormat(propertyValue, dateFormat);
            }
            return;
        }

        // For a property marked for typed output, both writer kinds are called with the final
        // argument true.
        if (fieldInfo.useTypedSerializer) {
            if (valueSerializer instanceof TypedSerializer) {
                ((TypedSerializer) valueSerializer).writeWithType(jsonSerializer2, propertyValue, fieldInfo.name, fieldInfo.propertyType, fieldFeatures, true);
                return;
            } else if (valueSerializer instanceof ExtendedSerializer) {
                ((ExtendedSerializer) valueSerializer).writeExtended(jsonSerializer2, propertyValue, fieldInfo.name, fieldInfo.propertyType, fieldFeatures, true);
                return;
            }
        }

        // WriteClassName is read only from the constructor-collected mask, and type information is
        // written only when the runtime class differs from the declared class.
        boolean writeClassName = (JsonWriteFeature.WriteClassName.mask & features) != 0;
        Class<?> propertyClass = fieldInfo.propertyClass;
        if (writeClassName && propertyValueClass != propertyClass && valueSerializer instanceof TypedSerializer) {
            ((TypedSerializer) valueSerializer).writeWithType(jsonSerializer2, propertyValue, fieldInfo.name, fieldInfo.propertyType, fieldFeatures, false);
            return;
        }

        if (browserCompatible && (propertyClass == long.class || propertyClass == Long.class)) {
            long longValue = ((Long) propertyValue).longValue();
            // values beyond 2^53 - 1 lose precision as JavaScript numbers
            boolean isWriteAsString = longValue > 9007199254740991L || longValue < -9007199254740991L;

            if (isWriteAsString) {
                jsonSerializer2.writer.writeString(Long.toString(longValue));
                return;
            }
        }

        valueSerializer.write3(jsonSerializer2, propertyValue, fieldInfo.name, fieldInfo.propertyType, fieldFeatures);
    }

    /**
     * Ordering delegates to the PropertyInfo comparison, so sorting serializers sorts their
     * properties. An argument that is not a FieldSerializer throws ClassCastException.
     */
    @Override
    public final int compareTo(Object object) {
        return this.fieldInfo.compareTo(((FieldSerializer) object).fieldInfo);
    }

    /**
     * Pairs a cached writer with the class it was chosen for; writeValue compares each value's
     * runtime class with that class.
     */
    public static final class SerializerInfo {
        public final ValueWriter serializer;
        public final Class<?> fieldClass;

        public SerializerInfo(ValueWriter serializer, Class<?> fieldClass) {
            this.serializer = serializer;
            this.fieldClass = fieldClass;
        }
    }
}
