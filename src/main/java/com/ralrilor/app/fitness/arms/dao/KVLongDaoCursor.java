package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * KVLongDao 实体的数据库游标。
 */
public final class KVLongDaoCursor extends Cursor<KVLongDao> {
    public static final KVLongDao_.IdGetter idGetter = KVLongDao_.__ID_GETTER;

    public final static int keyPropertyId = KVLongDao_.key.e;
    public final static int valuePropertyId = KVLongDao_.value.e;
    public final static int userIdPropertyId = KVLongDao_.userID.e;


    public static final class Factory implements y.a.f.a<KVLongDao> {
        @Override
        public Cursor<KVLongDao> a(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KVLongDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public KVLongDaoCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, KVLongDao_.INSTANCE, boxStoreForEntities);
    }

    /**
     * Writes the entity in one native call. The long value goes straight into the first long slot
     * without conversion, unlike the boolean cursor's 1 or 0.
     */
    @Override
    public long b(KVLongDao kvLongDao) {
        int valueKey = 0;
        int valueUserId = 0;
        String value ;
        String userID ;

        value = kvLongDao.getKey();
        // A null key or userID gets ID 0, leaving that string slot unwritten.
        valueKey = value != null? keyPropertyId : 0;
        userID = kvLongDao.getUserID();
        valueUserId = userID != null? userIdPropertyId : 0;

        // 非空属性才带上属性 ID，一次写入并返回实体 ID
        long id = Cursor.collect313311(this.f, kvLongDao.getId(), 3, valueKey, value, valueUserId, userID, 0, null, 0, null, valuePropertyId, kvLongDao.getValue(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Copies the returned ID onto the object for the caller.
        kvLongDao.setId(id);


        return id;
    }

    @Override
    public long a(KVLongDao kvLongDao) {
        return idGetter.a(kvLongDao);
    }
}
