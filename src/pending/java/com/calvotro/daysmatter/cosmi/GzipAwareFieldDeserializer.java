/*
 * Reads one JSON field's value with a lazily chosen decoder, inflates gzip-compressed byte arrays,
 * and delivers the result to the target object, to a value map, or to a deferred reference task.
 * getDeserializer picks and caches the decoder, either from the annotation's deserializeUsing
 * class or from the parser config, and parseField calls it on first use. Within parseField the
 * decoder and field type may be swapped for a parameterized parent type. The value is then decoded
 * along one of three paths, inflated when the format says so, and stored.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

public final class GzipAwareFieldDeserializer extends FieldDeserializer {

    public ObjectDecoder deserializer;

    public boolean useCustomDeserializer = false;

    public GzipAwareFieldDeserializer(Class<?> clazz, PropertyInfo fieldInfo) {
        super(clazz, fieldInfo);
        JsonFieldName annotation = fieldInfo.getJsonField();
        if (annotation != null) {
            Class<?> deserializeUsing = annotation.deserializeUsing();
            // True only when the annotation names a deserializeUsing class other than null or
            // Void.class; without an annotation it stays false.
            useCustomDeserializer = !(deserializeUsing == null || deserializeUsing == Void.class);
        }
    }


    @Override
    public int getFastMatchToken() {
        // Reports 2 until the decoder has been fetched, and the decoder's version after that.
        return deserializer != null ? deserializer.getVersion() : 2;
    }


    @Override
    public void parseField(DefaultJsonParser parser, Object object,
                           Type parentFieldType,
                           HashMap fieldValues    // object里面不存在，里面所有字段的值都是map
    ) {
        if (deserializer == null) {
            getDeserializer(parser.config);
        }

        ObjectDecoder objectDecoder = this.deserializer;
        Type ft = fieldInfo.fieldType;

        // For a parameterized parent type, the parse context records that type and the field type
        // is recomputed through PropertyInfo.resolveType. Only a ReflectiveDecoder is then
        // replaced by the config's decoder for the new type; any other decoder is kept.
        if (parentFieldType instanceof ParameterizedType) {
            ParseContext context = parser.currentPath;
            if (context != null) {
                context.parameterizedType = (ParameterizedType) parentFieldType;
            }

            if (ft != parentFieldType) {
                ft = PropertyInfo.resolveType(ownerClass, parentFieldType, fieldInfo.fieldType, null);

                if (objectDecoder instanceof ReflectiveDecoder) {
                    objectDecoder = parser.config.getDeserializer(ft);
                }
            }
        }

        // Parse features go to a FeatureAwareDeserializer; a format or parse features go to a JsonDeserializerBase.
        Object value;
        final PropertyInfo fieldInfo = this.fieldInfo;
        final int parseFeatures = fieldInfo.parseFeatures;
        final String fieldName = fieldInfo.name;
        if (objectDecoder instanceof FeatureAwareDeserializer && parseFeatures != 0) {
            final FeatureAwareDeserializer exDeser = (FeatureAwareDeserializer) objectDecoder;
            value = exDeser.deserializeWithFeatures(parser, ft, fieldName, parseFeatures);
        } else {

            String format = fieldInfo.format;

            if (format != null || parseFeatures != 0) {
                if (objectDecoder instanceof JsonDeserializerBase) {
                    JsonDeserializerBase<?> deserializer = (JsonDeserializerBase<?>) objectDecoder;
                    value = deserializer.deserializeValue(parser, ft, fieldInfo.name, fieldInfo.format, fieldInfo.parseFeatures);

                } else {
                    // When a format or parse features are set but the decoder is not a
                    // JsonDeserializerBase, they are dropped and the value is read as in the plain
                    // case.
                    value = objectDecoder.deserialize(parser, ft, fieldName);
                }
            } else {
                value = objectDecoder.deserialize(parser, ft, fieldName);
            }
        }

        // Only a byte[] whose format is exactly "gzip" or "gzip,base64" is inflated, using
        // 1024-byte reads until the stream returns -1. Other values pass through unchanged, and a
        // corrupt stream surfaces as JsonParseException2.
        if (value instanceof byte[]) {
            // OH, 这是要对数据进行解压了。
            String format = fieldInfo.format;
            if ("gzip".equals(format) || "gzip,base64".equals(format)) {
                byte[] a = (byte[]) value;
                try {
                    GZIPInputStream decompressedIn = new GZIPInputStream(new ByteArrayInputStream(a));
                    ByteArrayOutputStream out = new ByteArrayOutputStream();

                    byte[] bs = new byte[1024];
                    int n;

                    while ((n = decompressedIn.read(bs)) != -1) {
                        if (n > 0)
                            out.write(bs, 0, n);
                    }

                    value = out.toByteArray();
                } catch (IOException ex) {
                    throw new JsonParseException2("unzip bytes error.", ex, 0);
                }

            }
        }

        // Status 1: the value is a pending reference, so the parser resolves this field later.
        if (parser.resolveStatus == 1) {
            DefaultJsonParser.ResolveTask task = parser.getLastResolveTask();
            // The task is given this deserializer and the current path, and the status is reset to
            // 0 before parseField returns.
            task.deserializer = this;
            task.path = parser.currentPath;
            parser.resolveStatus = 0;
        } else {
            // With no target object, the value goes into fieldValues under the field name instead
            // of through setValue.
            if (object == null) {
                fieldValues.put(fieldName, value);
            } else {
                setValue(object, value);
            }

        }
    }

    /**
     * Caches the decoder in the field, so the choice between annotation and config is made once
     * per instance. deserializeUsing is created with newInstance, which needs an accessible
     * no-argument constructor, and any failure is wrapped in JsonParseException2.
     */
    public ObjectDecoder getDeserializer(ParserConfig config) {
        if (deserializer == null) {
            PropertyInfo fieldInfo = this.fieldInfo;
            JsonFieldName annotation = fieldInfo.getJsonField();

            // A deserializeUsing class on the annotation takes precedence over the config's deserializer.
            if (annotation == null || annotation.deserializeUsing() == Void.class) {
                Class<?> fieldClass = fieldInfo.fieldClass;

                deserializer = config.getDeserializer(fieldInfo.fieldType, fieldClass);
            } else {
                Class<?> deserializeUsing = annotation.deserializeUsing();
                try {
                    deserializer = (ObjectDecoder) deserializeUsing.newInstance();
                } catch (Exception ex) {
                    throw new JsonParseException2("create deserializeUsing ObjectDeserializer error", ex, 0);
                }
            }


        }
        return deserializer;
    }
}
