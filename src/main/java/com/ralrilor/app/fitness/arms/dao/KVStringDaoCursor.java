/*
 * Stores KVStringDao entities in ObjectBox, one native call per put, and records the returned ID
 * on the entity. The nested Factory creates cursors for the library, each bound to a transaction,
 * a native handle and KVStringDao_.INSTANCE. Since key, value and userID are all strings, put uses
 * the three string slots and leaves every numeric slot unused.
 */
package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * KVStringDao 实体的数据库游标。
 */
public final class KVStringDaoCursor extends Cursor<KVStringDao> {
    public static final KVStringDao_.IdGetter idGetter = KVStringDao_.__ID_GETTER;

    /**
     * Property IDs from KVStringDao_: key 2, value 3, userID 4.
     */
    public final static int keyPropertyId = KVStringDao_.key.id;
    public final static int valuePropertyId = KVStringDao_.value.id;
    public final static int userIdPropertyId = KVStringDao_.userID.id;


    public static final class Factory implements CursorFactory<KVStringDao> {
        @Override
        public Cursor<KVStringDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KVStringDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public KVStringDaoCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, KVStringDao_.INSTANCE, boxStoreForEntities);
    }

    @Override
    public long put(KVStringDao kvStringDao) {
        int valueKey = 0;
        // Unlike the other KV cursors, the value may be null too, so it gets its own property ID
        // flag.
        int valueValue = 0;
        int valueUserId = 0;
        String value ;
        String value1 ;
        String userID ;

        value = kvStringDao.getKey();
        valueKey = value != null? keyPropertyId : 0;
        value1 = kvStringDao.getValue();
        // For example, key "theme", value null and userID "u" give 2, 0 and 4; only key and userID
        // are then written.
        valueValue = value1 != null? valuePropertyId : 0;
        userID = kvStringDao.getUserID();
        valueUserId = userID != null? userIdPropertyId : 0;

        // 非空属性才带上属性 ID，一次写入并返回实体 ID
        long id = Cursor.collect313311(this.cursor, kvStringDao.getId(),3, valueKey, value, valueValue, value1, valueUserId, userID, 0, null, 0, 0,
                                          0,0,0,0,0,0,0,0,0,0,0,
                                          0,0,0);
        // Flags 3 make the call write the whole entity at once. An entity with ID 0 is inserted
        // and receives the new ID here, so its next put updates the same row.
        kvStringDao.setId(id);
        return id;
    }

    /**
     * Goes through KVStringDao_'s shared IdGetter.
     */
    @Override
    public long getId(KVStringDao kvStringDao) {
        return idGetter.getId(kvStringDao);
    }
}
