package com.calvotro.daysmatter.cosmi;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Chain of processors applied to objects and their values in serializers
 */
public abstract class ValueProcessorChain {
  /**
   * Each list stays null until a processor of its type is added, so every reader checks for null
   * before iterating.
   */
  public ArrayList<CharScopeHolder> transformers = null;
  public ArrayList<ThreadLocalScope> postProcessors = null;
  public ArrayList<Toggleable> checks = null;
  public ArrayList<ValueSource> fieldTransformers = null;
  public ArrayList<KeyedItem> stringProcessors = null;
  public ArrayList<DataStore> preChecks = null;
  public ArrayList<ConditionCheck> postStringProcessors = null;
  public ArrayList<ObjectSupplier> objectProcessors = null;

  /**
   * add the provided processor to the list of every processor type it implements.
   */
  public final void addInterceptor(Callback4 valueProcessor) {
    // A null processor is ignored rather than stored.
    if (valueProcessor == null) {
      return;
    }
    // These are independent ifs, not else-ifs, so a processor that implements several interfaces
    // is added to every matching list.
    if (valueProcessor instanceof DataStore) {
      if (preChecks == null) {
        preChecks = new ArrayList<DataStore>();
      }
      preChecks.add((DataStore) valueProcessor);
    }
    if (valueProcessor instanceof KeyedItem) {
      if (stringProcessors == null) {
        stringProcessors = new ArrayList<KeyedItem>();
      }
      stringProcessors.add((KeyedItem) valueProcessor);
    }
    if (valueProcessor instanceof ValueSource) {
      if (fieldTransformers == null) {
        fieldTransformers = new ArrayList<ValueSource>();
      }
      fieldTransformers.add((ValueSource) valueProcessor);
    }
    if (valueProcessor instanceof ObjectSupplier) {
      if (objectProcessors == null) {
        objectProcessors = new ArrayList<ObjectSupplier>();
      }
      objectProcessors.add((ObjectSupplier) valueProcessor);
    }
    if (valueProcessor instanceof Toggleable) {
      if (checks == null) {
        checks = new ArrayList<Toggleable>();
      }
      checks.add((Toggleable) valueProcessor);
    }
    if (valueProcessor instanceof CharScopeHolder) {
      if (transformers == null) {
        transformers = new ArrayList<CharScopeHolder>();
      }
      transformers.add((CharScopeHolder) valueProcessor);
    }
    if (valueProcessor instanceof ThreadLocalScope) {
      if (postProcessors == null) {
        postProcessors = new ArrayList<ThreadLocalScope>();
      }
      postProcessors.add((ThreadLocalScope) valueProcessor);
    }
    if (valueProcessor instanceof ConditionCheck) {
      if (postStringProcessors == null) {
        postStringProcessors = new ArrayList<ConditionCheck>();
      }
      postStringProcessors.add((ConditionCheck) valueProcessor);
    }
  }

  /**
   * determine if serialization should continue based on the {@link DataStore} processors of the
   * context and of this chain. If any of them returns false, false is returned.
   *
   * @param context the context calling into the chain
   * @param object the object being serialized
   * @param key the key associated with object
   * @return true if the serialization should continue for the object
   */
  public final boolean validatePreConditions(SerializerContext context, Object object, String key) {
    // The context's processors run before this chain's own, and the first one that rejects stops
    // the rest from being asked.
    final ArrayList<DataStore> contextItems = context.preChecks;
    if (contextItems != null) {
      for (DataStore it : contextItems) {
        if (!it.accept()) {
          return false;
        }
      }
    }
    if (preChecks != null) {
      for (DataStore it : preChecks) {
        if (!it.accept()) {
          return false;
        }
      }
    }
    // With no processors at either level, serialization continues.
    return true;
  }

  /**
   * determine if serialization should continue based on the {@link Toggleable} processors of the
   * context and of this chain. If any of them returns false, false is returned.
   *
   * @param context the context calling into the chain
   * @param object the object being serialized
   * @param key the key associated with object
   * @return true if the serialization should continue.
   */
  public final boolean validatePostConditions(SerializerContext context, Object object, String key,
      Object value) {
    // Same order as the preconditions: context checks first, then this chain's; any disabled one
    // ends the check with false.
    final ArrayList<Toggleable> contextItems = context.checks;
    if (contextItems != null) {
      for (Toggleable it : contextItems) {
        if (!it.isEnabled()) {
          return false;
        }
      }
    }
    if (checks != null) {
      for (Toggleable it : checks) {
        if (!it.isEnabled()) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Process the key
   *
   * The key is passed through the {@link KeyedItem} processors of the context and of this chain.
   *
   * @param context the context calling into the chain
   * @param object the object being serialized
   * @param key the key associated with object
   * @return the resulting key
   */
  public final String processString(SerializerContext context, Object object, String key,
      Object value) {
    // When no processor is registered, the key is returned unchanged. Otherwise each getKey result
    // replaces the previous one, so the last processor decides.
    String aValue = key;
    final ArrayList<KeyedItem> contextItems = context.stringProcessors;
    if (contextItems != null) {
      for (KeyedItem it : contextItems) {
        aValue = it.getKey();
      }
    }
    if (stringProcessors != null) {
      for (KeyedItem it : stringProcessors) {
        aValue = it.getKey();
      }
    }
    return aValue;
  }


  /**
   * Process a value to serialize
   *
   * Numbers and booleans are written as strings when WriteNonStringValueAsString is enabled, then
   * the value is passed through the {@link ValueSource} and {@link ObjectSupplier} processors.
   *
   * @param context the context calling into the chain
   * @param lastContext the parent FieldSerializerContext calling into the chain, if any
   * @param object the object being serialized
   * @param key the key associated with object
   * @return the object being value to serialize
   */
  public final Object processValue(SerializerContext context,
      FieldSerializerContext lastContext, Object object, String key, Object value, int fieldFeatures) {

    // The labelled block lets a number or boolean that was turned into a string skip the string
    // conversion below and still reach the processor loops.
    convert:
    if (value != null) {
      SerializerFeature feature = SerializerFeature.WriteNonStringValueAsString;
      // The feature applies when it is enabled globally or for this field, or when it is set in
      // the parent property's serialize feature mask.
      if (SerializerFeature.isEnabled(context.config.features, fieldFeatures, feature)
          || (lastContext != null
            && (((PropertyInfo) lastContext.info).serializeFeatures & feature.mask) != 0)) {
        if (value instanceof Number || value instanceof Boolean) {
          String format = null;
          // Only numbers use the parent's format pattern; booleans always go through toString.
          // DecimalFormat uses the default locale's symbols, e.g. pattern "0.00" turns 3.14159
          // into "3.14" where '.' is the decimal separator.
          if (value instanceof Number && lastContext != null) {
            format = (String) lastContext.format;
          }
          if (format != null) {
            DecimalFormat decimalFormat = new DecimalFormat(format);
            value = decimalFormat.format(value);
          } else {
            value = value.toString();
          }
          break convert;
        }
      }
      if (lastContext != null && ((PropertyInfo) lastContext.info).applyStringConversion) {
        // Reached only when the value was not turned into a string above. The cast requires a
        // String whenever applyStringConversion is set, and any other type throws
        // ClassCastException.
        value = SerializeDefaults.convertString((String) value);
      }
    }

    // Transformers and suppliers run even for a null value, context ones before this chain's. Each
    // replaces the value, so the last one decides.
    final ArrayList<ValueSource> contextItems = context.fieldTransformers;
    if (contextItems != null) {
      for (ValueSource it : contextItems) {
        value = it.getValue();
      }
    }
    if (fieldTransformers != null) {
      for (ValueSource it : fieldTransformers) {
        value = it.getValue();
      }
    }
    final ArrayList<ObjectSupplier> contextObjItems = context.objectProcessors;
    if (contextObjItems != null) {
      for (ObjectSupplier it : contextObjItems) {
        value = it.get();
      }
    }
    if (objectProcessors != null) {
      for (ObjectSupplier it : objectProcessors) {
        value = it.get();
      }
    }
    return value;
  }

}
