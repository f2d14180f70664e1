// Stand-in for ObjectBox's QueryBuilder: the native library is not served for Arm; in-memory, the
// conditions (all must hold) are tested on the values the generated cursor stored: equal for strings
// (CASE_SENSITIVE or CASE_INSENSITIVE), for booleans (stored as 1 or 0) and for integers; order sorts
// ascending by stored values (absent first), later orders break ties; then the filter keeps what it
// accepts and sort's comparator orders the entities.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    private Comparator<Map<Integer, Object>> order;
    private QueryFilter<T> filter;
    private Comparator<T> comparator;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        int id = property.id;
        conditions.add(values -> {
            Object stored = values.get(id);
            return stored instanceof String && value != null && (order == StringOrder.CASE_SENSITIVE
                    ? stored.equals(value) : ((String) stored).equalsIgnoreCase(value));
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        int id = property.id;
        conditions.add(values -> {
            Object stored = values.get(id);
            return stored instanceof Number && ((Number) stored).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> isNull(Property<T> property) {
        int id = property.id;
        conditions.add(values -> values.get(id) == null);
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        int id = property.id;
        Comparator<Map<Integer, Object>> byValue = (a, b) -> compare(a.get(id), b.get(id));
        order = order == null ? byValue : order.thenComparing(byValue);
        return this;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        Number x = (Number) a;
        Number y = (Number) b;
        if (x instanceof Float || x instanceof Double) {
            return Double.compare(x.doubleValue(), y.doubleValue());
        }
        return Long.compare(x.longValue(), y.longValue());
    }

    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        this.filter = filter;
        return this;
    }

    public QueryBuilder<T> sort(Comparator<T> comparator) {
        this.comparator = comparator;
        return this;
    }

    public Query<T> build() {
        List<Predicate<Map<Integer, Object>>> all = new ArrayList<>(conditions);
        return new Query<>(box, values -> all.stream().allMatch(c -> c.test(values)), order, filter, comparator);
    }
}
