/*
 * Stores KVBooleanDao entities in ObjectBox with one native call per put and writes the assigned
 * ID back to the entity. The library gets cursors from the nested Factory, which binds each one to
 * a transaction, a native cursor handle and the shared KVBooleanDao_.INSTANCE metadata. put sends
 * key and userID in the first two string slots and the boolean in the first long slot.
 */
package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * KVBooleanDao 实体的数据库游标。
 */
public final class KVBooleanDaoCursor extends Cursor<KVBooleanDao> {
    public static final KVBooleanDao_.IdGetter idGetter = KVBooleanDao_.__ID_GETTER;

    /**
     * Copied from KVBooleanDao_ when the class loads: key is 2, value 3 and userID 4; these are
     * the IDs put passes to the native call.
     */
    public final static int keyPropertyId = KVBooleanDao_.key.id;
    public final static int valuePropertyId = KVBooleanDao_.value.id;
    public final static int userIdPropertyId = KVBooleanDao_.userID.id;


    public static final class Factory implements CursorFactory<KVBooleanDao> {
        @Override
        public Cursor<KVBooleanDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KVBooleanDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public KVBooleanDaoCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, KVBooleanDao_.INSTANCE, boxStoreForEntities);
    }

    @Override
    public long put(KVBooleanDao kvBooleanDao) {
        int valueKey = 0;
        int valueUserId = 0;
        String value ;
        String userID ;

        value = kvBooleanDao.getKey();
        // For example, key "steps" gives valueKey 2, while a null key gives 0, which leaves that
        // string slot out of the write.
        valueKey = value != null? keyPropertyId : 0;
        userID = kvBooleanDao.getUserID();
        // The flags value 3 marks the call as both the first and the completing collect, so a
        // single call stores the whole entity. The boolean becomes 1 or 0 in the first long slot,
        // and its property ID is always passed, so false is written too.
        valueUserId = userID != null? userIdPropertyId : 0;

        // 非空属性才带上属性 ID，一次写入并返回实体 ID
        long id = Cursor.collect313311(this.cursor, kvBooleanDao.getId(),3, valueKey, value,
                                          valueUserId, userID, 0, null, 0, null, valuePropertyId, (long) (kvBooleanDao.getValue() ? 1 : 0),
                                          0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // An entity whose ID was 0 is inserted and gets a new ID. Storing that ID on the object
        // makes the next put on the same object update its row instead of adding another.
        kvBooleanDao.setId(id);


        return id;
    }

    /**
     * Delegates to the shared IdGetter, which reads the entity's own getId.
     */
    @Override
    public long getId(KVBooleanDao kvBooleanDao) {
        return idGetter.getId(kvBooleanDao);
    }
}
