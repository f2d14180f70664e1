/*
 * Writes Part objects into ObjectBox. The store obtains a PartCursor from the nested Factory
 * registered in Part_, and put sends the url and local strings in one native collect call, then
 * stores the returned id on the object.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link Part} entities.
 */
public final class PartCursor extends Cursor {
    public static final Part_.PartIdGetter Id_getter = Part_.idGetter;

    public final static int urlIndex = Part_.urlIndex.id;
    public final static int localIndex = Part_.localIndex.id;

    @Override
    public long getId(Object o) {
        return Id_getter.getId(o);
    }

    @Override
    public long put(Object o) {
        Part entity = (Part) o;
        String url = entity.getUrl();
        // A null url gets property id 0, which tells the collect call to skip that slot.
        int urlId = url != null ? urlIndex : 0;
        String local = entity.getLocal();
        int localId = local != null ? localIndex : 0;

        // Only two of the three string slots are used; the third slot and the byte-array slot
        // carry id 0 and null. Flag 3 makes this one call both start and finish the record.
        long newId = Cursor.collect313311(cursor, entity.getId(), 3, urlId, url, localId, local, 0, null, 0, null, 0, 0L, 0,
                0L, 0, 0L, 0, 0, 0,
                0, 0, 0, 0, 0.0F, 0,
                0.0D);
        // With the id written back, a later put of the same object updates its record instead of
        // inserting another.
        entity.setId(newId);
        return newId;
    }

    public PartCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Part_.__INSTANCE, boxStore);
    }

    public static final class Factory implements CursorFactory<Part> {
        @Override
        public Cursor<Part> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PartCursor(tx, cursor, boxStore);
        }
    }
}
