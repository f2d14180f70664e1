// Stand-in for ObjectBox's IdGetter: the native library is not served for Arm; in-memory, the generated
// *_ classes read an entity's id through it, and the stand-in store uses it for removals and relations.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T entity);
}
