// Stand-in for ObjectBox's QueryFilter: the native library is not served for Arm; in-memory, a query
// keeps the entities for which keep answers true.
package io.objectbox.query;

public interface QueryFilter<T> {
    boolean keep(T entity);
}
