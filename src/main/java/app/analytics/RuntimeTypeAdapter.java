package app.analytics;

import com.google.gson.JsonParseException;
import com.google.gson.internal.LinkedTreeMap;

import d.h.c.r.f;
import d.h.e.j;
import d.h.e.k;
import d.h.e.n;
import d.h.e.o;
import d.h.e.p;
import d.h.e.q;
import d.h.e.r;
import d.h.e.z.w.e;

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
   * This is the type that the typed deserializer is registered for in cachedGson.
   */
  public Class<T> baseType;

  /**
   * UntypedDeserializer parses into this type whenever the label is registered.
   */
  public Type type;

  public j gson;

  /**
   * 最近一次解析到的类型标签
   */
  public String lastTypeName;

  /**
   * When true, TypedDeserializer ignores the label in the json and uses lastTypeName.
   */
  public boolean useCachedType;

  /**
   * Built on the first untyped parse and reused after that.
   */
  public j cachedGson;

  public Builder<T> builder;

  private RuntimeTypeAdapter() {
  }

  public static class Builder<T> {
    public RuntimeTypeAdapter<T> adapter;
    public RuntimeTypeAdapter.Builder<T>.TypedDeserializer typedAdapter;

    /**
     * Reads the label, records it in lastTypeName, and parses as rootAdapter.type only when the
     * label is registered. Otherwise it returns null.
     */
    public class UntypedDeserializer implements o<Object> {
      public final RuntimeTypeAdapter rootAdapter;

      @Override
      public Object a(p json, Type typeOfT, n context) throws JsonParseException {

        Type type;
        String labelElement;

        // Built once from builder.typedAdapter as it is at that moment. Later changes to baseType
        // or typedAdapter are not picked up.
        if (rootAdapter.cachedGson == null) {
          k gsonBuilder = new k();
          gsonBuilder.a(rootAdapter.baseType, rootAdapter.builder.typedAdapter);

          rootAdapter.cachedGson = gsonBuilder.a();
        }

        j gson = rootAdapter.cachedGson;

        // The cast expects r, so any other element kind throws ClassCastException.
        r object = (r) json;

        String has = rootAdapter.typeFieldName;

        if (object.a.c(has) != null) {
          LinkedTreeMap.e labelJsonElement = object.a.c(rootAdapter.typeFieldName);
          labelElement = getLabel(Builder.this, (p) (labelJsonElement != null ? labelJsonElement.k : null));
          // lastTypeName changes only when the field is present, so a missing field keeps the
          // earlier label.
          rootAdapter.lastTypeName = labelElement;

        } else {
          labelElement = null;
        }

        // A missing field gives a null label. HashMap.containsKey(null) is true only if null was
        // registered.
        if (Builder.this.adapter.subtypes.containsKey(labelElement)) {
          type = rootAdapter.type;
          Object result;

          if (json == null) {
            result = null;
          } else {
            result = gson.a(new e(json), type);
          }

          return result;
        } else {
          return null;
        }
      }

      private UntypedDeserializer(RuntimeTypeAdapter rootAdapter) {
        this.rootAdapter = rootAdapter;
      }
    }

    /**
     * Chooses the registered subtype for the label and parses the json with rootAdapter.gson.
     */
    public class TypedDeserializer implements o<T> {
      public final RuntimeTypeAdapter<T> rootAdapter;

      private TypedDeserializer(RuntimeTypeAdapter<T> rootAdapter) {
        super();
        this.rootAdapter = rootAdapter;
      }

      @Override
      public T a(p json, Type typeOfT, n context)
          throws JsonParseException {

        j gson = this.rootAdapter.gson;
        r object = (r) json;

        String typeFieldName = rootAdapter.typeFieldName;
        LinkedTreeMap.e jsonElementProperty = object.a.c(typeFieldName);
        p labelJsonElement = (p) (jsonElementProperty != null ? jsonElementProperty.k : null);
        //判定当前消息类型
        String labelElement =
            (rootAdapter.useCachedType || labelJsonElement == null) ? rootAdapter.lastTypeName
                : getLabel(Builder.this, labelJsonElement);

        // With the field absent or useCachedType set, the label comes from the last untyped parse,
        // so the result depends on that earlier call.
        if (Builder.this.adapter.subtypes.containsKey(labelElement)) {
          Class type = rootAdapter.subtypes.get(labelElement);

          Object value;
          if (json == null) {
            value = null;

          } else {
            value = gson.a(new e(json), (Type) type);

          }

          Object result = f.a(type).cast(value);

          return (T) result;
        } else {
          return null;
        }
      }

    }

    /**
     * An element of type q yields the empty string. Any other element yields element.d().
     */
    public static String getLabel(Builder builder, p element) {
      String label;
      if (element instanceof q) {
        label = "";

      } else {
        label = element.d();
      }
      return label;
    }

    /**
     * The adapter is linked back to this builder so deserializers can reach builder.typedAdapter.
     */
    public Builder() {
      super();

      adapter = new RuntimeTypeAdapter<T>();
      adapter.builder = Builder.this;
    }


  }
}
