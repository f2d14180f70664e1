/*
 * Writes DailyWaterDao objects to ObjectBox. put sends the id, the long date and the int water
 * volume in one collect call, then stores the returned key on the object. The nested factory
 * creates this cursor for a transaction.
 */
package com.ralrilor.app.fitness.module.water.model.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DailyWaterDaoCursor extends Cursor {

    public static final DailyWaterDao_.DailyWaterDaoIdGetter idGetter = DailyWaterDao_.idGetter;
    public static final int dateId = DailyWaterDao_.date.id;
    public static final int waterVolumeId = DailyWaterDao_.waterVolume.id;
    public DailyWaterDaoCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, DailyWaterDao_.INSTANCE, boxStore);
    }


    @Override
    public long getId(Object entity) {
        return idGetter.getId((DailyWaterDao) entity);
    }


    @Override
    public long put(Object entity) {
        DailyWaterDao entityDao = (DailyWaterDao) entity;

        long id = entityDao.getId();
        // Only two of the four value slots are used. Each 0,0 pair gives property id 0 and leaves
        // that slot without a property.
        long key = collect004000(cursor,
                id, 3,
                dateId, entityDao.getDate(),
                waterVolumeId, entityDao.getWaterVolume(),
                0,0,
                0,0);
        // Writing the key back makes later puts of this object target the same record.
        entityDao.setId(key);
        return key;
    }

    public static final class DailyWaterDaoCursorFactory implements CursorFactory<DailyWaterDao> {
        @Override
        public Cursor<DailyWaterDao> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new DailyWaterDaoCursor(transaction, cursor, boxStore);
        }
    }
}
