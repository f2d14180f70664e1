/*
 * Stores KVFloatDao entities in ObjectBox with one native call per put and copies the resulting ID
 * onto the entity. The nested Factory builds the cursors the library asks for, each tied to a
 * transaction, a native handle and KVFloatDao_.INSTANCE. put puts key and userID in string slots
 * and the float in the call's single float slot.
 */
package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * KVFloatDao 实体的数据库游标。
 */
public final class KVFloatDaoCursor extends Cursor<KVFloatDao> {
    public static final KVFloatDao_.IdGetter idGetter = KVFloatDao_.__ID_GETTER;

    /**
     * Property IDs read from KVFloatDao_: key 2, value 3, userID 4.
     */
    public final static int keyPropertyId = KVFloatDao_.key.id;
    public final static int valuePropertyId = KVFloatDao_.value.id;
    public final static int userIdPropertyId = KVFloatDao_.userID.id;


    public static final class Factory implements CursorFactory<KVFloatDao> {
        @Override
        public Cursor<KVFloatDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KVFloatDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public KVFloatDaoCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, KVFloatDao_.INSTANCE, boxStoreForEntities);
    }

    @Override
    public long put(KVFloatDao kvFloatDao) {
        // These two stay 0 when the matching string is null, so that slot is left out. For
        // example, key "weight" with a null userID gives 2 and 0.
        int valueKey = 0;
        int valueUserId = 0;
        String value ;
        String userID ;

        value = kvFloatDao.getKey();
        valueKey = value != null? keyPropertyId : 0;
        userID = kvFloatDao.getUserID();
        valueUserId = userID != null? userIdPropertyId : 0;

        // 非空属性才带上属性 ID，一次写入并返回实体 ID
        long id = Cursor.collect313311(this.cursor, kvFloatDao.getId(), 3, valueKey, value, valueUserId, userID, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, valuePropertyId, kvFloatDao.getValue(), 0, 0);

        // The float goes in the float slot, after three unused long slots and three unused int
        // slots. Its property ID is passed unconditionally, so 0.0 is stored as well. Flags 3 make
        // this one call the complete write. An ID of 0 means insert, and the new ID is stored on
        // the entity so later puts update that row.
        kvFloatDao.setId(id);


        return id;
    }

    /**
     * Reads the ID through KVFloatDao_'s shared IdGetter.
     */
    @Override
    public long getId(KVFloatDao kvFloatDao) {
        return idGetter.getId(kvFloatDao);
    }
}
