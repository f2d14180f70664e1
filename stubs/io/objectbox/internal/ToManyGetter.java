// Stand-in for ObjectBox's ToManyGetter: the native library is not served for Arm; in-memory, the
// generated *_ classes hand out an entity's ToMany list through it (the stand-in store does not call it).
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> {
    List<TARGET> getToMany(SOURCE entity);
}
