/*
 * Writes KVLongDao entities to ObjectBox, one native call per put, and puts the returned ID back
 * on the entity. The library creates cursors through the nested Factory, tying each to a
 * transaction, a native handle and KVLongDao_.INSTANCE. put maps key and userID to string slots
 * and the long value to the first long slot.
 */
package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * KVLongDao 实体的数据库游标。
 */
public final class KVLongDaoCursor extends Cursor<KVLongDao> {
    public static final KVLongDao_.IdGetter idGetter = KVLongDao_.__ID_GETTER;

    /**
     * Property IDs from KVLongDao_: key 2, value 3, userID 4.
     */
    public final static int keyPropertyId = KVLongDao_.key.id;
    public final static int valuePropertyId = KVLongDao_.value.id;
    public final static int userIdPropertyId = KVLongDao_.userID.id;


    public static final class Factory implements CursorFactory<KVLongDao> {
        @Override
        public Cursor<KVLongDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KVLongDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public KVLongDaoCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, KVLongDao_.INSTANCE, boxStoreForEntities);
    }

    @Override
    public long put(KVLongDao kvLongDao) {
        int valueKey = 0;
        int valueUserId = 0;
        String value ;
        String userID ;

        value = kvLongDao.getKey();
        // A null key yields 0 here and is left unwritten, while key "calories" yields 2.
        valueKey = value != null? keyPropertyId : 0;
        userID = kvLongDao.getUserID();
        valueUserId = userID != null? userIdPropertyId : 0;

        // 非空属性才带上属性 ID，一次写入并返回实体 ID
        long id = Cursor.collect313311(this.cursor, kvLongDao.getId(), 3, valueKey, value, valueUserId, userID, 0, null, 0, null, valuePropertyId, kvLongDao.getValue(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The value's property ID is always passed, so a value of 0 is still stored. Flags 3 make
        // this call the entire write. For an entity with ID 0 the store inserts and returns a new
        // ID; saving it here turns the next put into an update.
        kvLongDao.setId(id);


        return id;
    }

    /**
     * Uses the shared IdGetter from KVLongDao_, which returns the entity's getId.
     */
    @Override
    public long getId(KVLongDao kvLongDao) {
        return idGetter.getId(kvLongDao);
    }
}
