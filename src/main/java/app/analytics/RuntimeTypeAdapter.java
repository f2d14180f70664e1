/*
 * Lets Gson parse JSON where a label field inside each object picks the concrete subtype. A
 * Builder creates the adapter and links itself back to it. The untyped deserializer lazily builds
 * a Gson that routes baseType to the builder's typed deserializer, records the label it read, and
 * parses into the adapter's type. The typed deserializer maps the label through subtypes and
 * parses with the adapter's gson. Labels missing from subtypes yield null instead of an error.
 */
package app.analytics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 根据 json 中的类型字段选择对应的子类型进行解析。
 */
public class RuntimeTypeAdapter<T> {

  /**
   * 类型标签 -> 子类型
   */
  public HashMap<String, Class<? extends T>> subtypes = new HashMap<>();

  /**
   * json 中表示类型标签的字段名
   */
  public String typeFieldName;

  /**
   * Base class that the lazily built cachedGson binds to the builder's typed deserializer.
   */
  public Class<T> baseType;

  /**
   * Target type the untyped deserializer hands to cachedGson once a label is recognised.
   */
  public Type type;

  public Gson gson;

  /**
   * 最近一次解析到的类型标签
   */
  public String lastTypeName;

  /**
   * When true, the typed deserializer ignores the object's own label and reuses lastTypeName.
   */
  public boolean useCachedType;

  /**
   * Created on first use by the untyped deserializer and then reused for every later call.
   */
  public Gson cachedGson;

  public Builder<T> builder;

  private RuntimeTypeAdapter() {
  }

  public static class Builder<T> {
    public RuntimeTypeAdapter<T> adapter;
    public RuntimeTypeAdapter.Builder<T>.TypedDeserializer typedAdapter;

    public class UntypedDeserializer implements JsonDeserializer<Object> {
      public final RuntimeTypeAdapter rootAdapter;

      @Override
      public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        Type type;
        String labelElement;

        // The one-time build reads baseType and builder.typedAdapter, so both must be set before
        // the first deserialize call.
        if (rootAdapter.cachedGson == null) {
          GsonBuilder gsonBuilder = new GsonBuilder();
          gsonBuilder.registerTypeAdapter(rootAdapter.baseType, rootAdapter.builder.typedAdapter);

          rootAdapter.cachedGson = gsonBuilder.create();
        }

        Gson gson = rootAdapter.cachedGson;

        // The cast expects JsonObject, so any other element kind throws ClassCastException.
        JsonObject object = (JsonObject) json;

        String has = rootAdapter.typeFieldName;

        if (object.has(has)) {
          JsonElement labelJsonElement = object.get(rootAdapter.typeFieldName);
          labelElement = getLabel(Builder.this, labelJsonElement);
          rootAdapter.lastTypeName = labelElement;

        } else {
          // With no label field the label stays null, and the lookup below then depends on whether
          // subtypes holds a null key.
          labelElement = null;
        }

        if (Builder.this.adapter.subtypes.containsKey(labelElement)) {
          type = rootAdapter.type;
          Object result;

          if (json == null) {
            result = null;
          } else {
            result = gson.fromJson(json, type);
          }

          return result;
        } else {
          return null;
        }
      }

      public UntypedDeserializer(RuntimeTypeAdapter rootAdapter) {
        this.rootAdapter = rootAdapter;
      }
    }

    public class TypedDeserializer implements JsonDeserializer<T> {
      public final RuntimeTypeAdapter<T> rootAdapter;

      public TypedDeserializer(RuntimeTypeAdapter<T> rootAdapter) {
        super();
        this.rootAdapter = rootAdapter;
      }

      @Override
      public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
          throws JsonParseException {

        Gson gson = this.rootAdapter.gson;
        JsonObject object = (JsonObject) json;

        String typeFieldName = rootAdapter.typeFieldName;
        // The field value is read first. When useCachedType is set or the field is missing, the
        // label falls back to lastTypeName, left by the most recent untyped parse.
        JsonElement labelJsonElement = object.get(typeFieldName);
        //判定当前消息类型
        String labelElement =
            (rootAdapter.useCachedType || labelJsonElement == null) ? rootAdapter.lastTypeName
                : getLabel(Builder.this, labelJsonElement);

        if (Builder.this.adapter.subtypes.containsKey(labelElement)) {
          Class type = rootAdapter.subtypes.get(labelElement);

          Object value;
          if (json == null) {
            value = null;

          } else {
            value = gson.fromJson(json, (Type) type);

          }

          // Primitives.wrap turns a primitive class into its wrapper so the cast works; other
          // classes pass through unchanged.
          Object result = Primitives.wrap(type).cast(value);

          return (T) result;
        } else {
          return null;
        }
      }

    }

    /**
     * A JsonNull element yields the empty string. Any other element yields element.getAsString().
     */
    public static String getLabel(Builder builder, JsonElement element) {
      String label;
      if (element instanceof JsonNull) {
        label = "";

      } else {
        label = element.getAsString();
      }
      return label;
    }

    public Builder() {
      super();

      // Each Builder owns a fresh adapter and registers itself as that adapter's builder, which
      // the deserializers use to reach typedAdapter.
      adapter = new RuntimeTypeAdapter<T>();
      adapter.builder = Builder.this;
    }


  }
}
