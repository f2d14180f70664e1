// Stand-in for ObjectBox's CursorFactory: the native library is not served for Arm; in-memory, Box asks
// it for the generated cursor that writes one entity.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
