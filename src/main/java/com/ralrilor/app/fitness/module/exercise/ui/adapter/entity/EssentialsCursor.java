/*
 * Writes Essentials objects into ObjectBox. The store gets an EssentialsCursor through the nested
 * Factory, which Essentials_ registers. put hands the three string properties to one native
 * collect call and copies the assigned id back onto the object. The property ids cached here are
 * read from Essentials_, so they follow its declarations.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link Essentials} entities.
 */
public final class EssentialsCursor extends Cursor {
    public static final Essentials_.EssentialsIdGetter Id_getter = Essentials_.idGetter;

    public final static int urlIndex = Essentials_.urlIndex.id;
    public final static int titleIndex = Essentials_.titleIndex.id;
    public final static int localIndex = Essentials_.localIndex.id;

    @Override
    public long getId(Object o) {
        return Id_getter.getId(o);
    }

    @Override
    public long put(Object o) {
        Essentials entity = (Essentials) o;
        String url = entity.getUrl();
        // A property id of 0 marks a slot as unused, so a null url is left out of the record
        // rather than written.
        int urlId = url != null ? urlIndex : 0;
        String title = entity.getTitle();
        int titleId = title != null ? titleIndex : 0;
        String local = entity.getLocal();
        int localId = local != null ? localIndex : 0;

        // Flag 3 opens and completes the record in this single call. The remaining zero ids and
        // values fill the unused byte-array, long, int, float and double slots, and an entity id
        // of 0 lets the store assign a new one.
        long newId = Cursor.collect313311(cursor, entity.getId(), 3, urlId, url, titleId, title, localId, local, 0, null, 0,
                0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(newId);
        return newId;
    }

    public EssentialsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Essentials_.__INSTANCE, boxStore);
    }

    public static final class Factory implements CursorFactory<Essentials> {
        @Override
        public Cursor<Essentials> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EssentialsCursor(tx, cursor, boxStore);
        }
    }
}
