// Stand-in for ObjectBox's Box: the native library is not served for Arm; in-memory, the stored values
// of one entity class by id (property id -> the value the generated cursor wrote, converters applied).
// put runs the generated cursor, which writes the values through Cursor's collect calls and sets the id
// it gets back (0 = new: the next id). Reads build the entity through its no-arg constructor and set each
// property's field from its value (back through the converter), and the __boxStore field the ToMany lists
// load from. Queries see the same values (QueryBuilder).
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    final Set<Integer> relationIds;
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private final Constructor<T> constructor;
    private final Map<Integer, Field> fields = new HashMap<>();
    @SuppressWarnings("rawtypes")
    private final Map<Integer, PropertyConverter> converters = new HashMap<>();
    private final Field boxStoreField;
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info, Set<Integer> relationIds) {
        this.store = store;
        this.info = info;
        this.relationIds = relationIds;
        try {
            constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            for (Property<T> property : info.getAllProperties()) {
                Field field = field(info.getEntityClass(), property.name);
                if (field == null) {
                    throw new IllegalStateException(info.getEntityClass() + " has no field " + property.name);
                }
                fields.put(property.id, field);
                if (property.converterClass != null) {
                    converters.put(property.id, property.converterClass.getDeclaredConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityClass(), e);
        }
        boxStoreField = field(info.getEntityClass(), "__boxStore");
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    public long put(T entity) {
        synchronized (store) {
            Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(), Cursor.newHandle(), store);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        }
    }

    public void put(Collection<? extends T> entities) {
        synchronized (store) {
            for (T entity : entities) {
                put(entity);
            }
        }
    }

    /** Called by Cursor when a put completes: stores the values under id, or under the next id for 0. */
    long write(long id, Map<Integer, Object> values) {
        if (id == 0) {
            id = ++lastId;
        } else {
            lastId = Math.max(lastId, id);
        }
        values.put(info.getIdProperty().id, id);
        rows.put(id, values);
        return id;
    }

    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> values = rows.get(id);
            return values == null ? null : read(values);
        }
    }

    public List<T> getAll() {
        return internalFind(values -> true, null);
    }

    public void remove(T entity) {
        synchronized (store) {
            long id = info.getIdGetter().getId(entity);
            rows.remove(id);
            store.removeLinks(relationIds, id);
        }
    }

    public void remove(Collection<? extends T> entities) {
        synchronized (store) {
            for (T entity : entities) {
                remove(entity);
            }
        }
    }

    public void removeAll() {
        synchronized (store) {
            rows.clear();
            store.removeLinks(relationIds, null);
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /**
     * For Query: the entities whose stored values (property id -> value) pass condition, in id order
     * or, when order is not null, in its order of their values.
     */
    public List<T> internalFind(Predicate<Map<Integer, Object>> condition, Comparator<Map<Integer, Object>> order) {
        synchronized (store) {
            List<Map<Integer, Object>> found = new ArrayList<>();
            for (Map<Integer, Object> values : rows.values()) {
                if (condition.test(values)) {
                    found.add(values);
                }
            }
            if (order != null) {
                found.sort(order);
            }
            List<T> entities = new ArrayList<>();
            for (Map<Integer, Object> values : found) {
                entities.add(read(values));
            }
            return entities;
        }
    }

    @SuppressWarnings("unchecked")
    private T read(Map<Integer, Object> values) {
        try {
            T entity = constructor.newInstance();
            for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
                Field field = entry.getValue();
                Object value = values.get(entry.getKey());
                PropertyConverter<Object, Object> converter = converters.get(entry.getKey());
                if (converter != null) {
                    value = converter.convertToEntityProperty(value);
                }
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(entity, fieldValue(value, field.getType()));
                }
            }
            if (boxStoreField != null) {
                boxStoreField.set(entity, store);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityClass(), e);
        }
    }

    /** The stored value in the field's type: numbers are kept as written (booleans as 1 or 0). */
    private static Object fieldValue(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == boolean.class || type == Boolean.class) {
            return number.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return value;
    }
}
