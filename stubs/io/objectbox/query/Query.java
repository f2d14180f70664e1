// Stand-in for ObjectBox's Query: the native library is not served for Arm; in-memory, each find runs the
// built query over what the Box holds at that moment (see QueryBuilder). Closing frees nothing.
package io.objectbox.query;

import io.objectbox.Box;

import java.io.Closeable;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> condition;
    private final Comparator<Map<Integer, Object>> order;
    private final QueryFilter<T> filter;
    private final Comparator<T> comparator;

    Query(Box<T> box, Predicate<Map<Integer, Object>> condition, Comparator<Map<Integer, Object>> order,
            QueryFilter<T> filter, Comparator<T> comparator) {
        this.box = box;
        this.condition = condition;
        this.order = order;
        this.filter = filter;
        this.comparator = comparator;
    }

    public List<T> find() {
        List<T> found = box.internalFind(condition, order);
        if (filter != null) {
            found.removeIf(entity -> !filter.keep(entity));
        }
        if (comparator != null) {
            found.sort(comparator);
        }
        return found;
    }

    public long count() {
        return find().size();
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public void close() {
    }
}
