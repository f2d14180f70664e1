/*
 * Writes WaterInfo objects to ObjectBox in a single native collect call. put gathers the three
 * strings, the two millis values, the four int-valued fields and the float goal with their
 * property ids, passes the current id, and stores the returned key on the object. Property ids
 * come from WaterInfo_ at class load. userIdConverter turns a non-null userId into its database
 * form.
 */
package com.ralrilor.app.fitness.module.water.model.dao;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class WaterInfoCursor extends Cursor {

    public static final WaterInfo_.WaterInfoIdGetter idGetter = WaterInfo_.idGetter;
    public static final int userIdId = WaterInfo_.userId.id;
    public static final int remindEnableId = WaterInfo_.remindEnable.id;
    public static final int remindPlanId = WaterInfo_.remindPlan.id;
    public static final int remindPlanIndexId = WaterInfo_.remindPlanIndex.id;
    public static final int remindPlanStartId = WaterInfo_.remindPlanStart.id;
    public static final int remindPlanStartMillisId = WaterInfo_.remindPlanStartMillis.id;
    public static final int remindPlanEndId = WaterInfo_.remindPlanEnd.id;
    public static final int remindPlanEndMillisId = WaterInfo_.remindPlanEndMillis.id;
    public static final int drinkGoalId = WaterInfo_.drinkGoal.id;
    public static final int drinkUnitId = WaterInfo_.drinkUnit.id;
    /**
     * There is one converter per cursor instance, and it is used only for userId.
     */
    public final NullToEmptyStringConverter userIdConverter = new NullToEmptyStringConverter();


    public WaterInfoCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, WaterInfo_.INSTANCE, boxStore);
    }


    @Override
    public long getId(Object entity) {
        return idGetter.getId((WaterInfo) entity);
    }


    @Override
    public long put(Object entity) {
        WaterInfo entityDao = (WaterInfo) entity;
        String userId = entityDao.getUserId();
        // A null string is sent with property id 0 so the store skips it; a non-null string keeps
        // its real id.
        int userIdIsNUll = userId != null ? userIdId : 0;

        String remindPlanStart = entityDao.getRemindPlanStart();
        int remindPlanStartIsNUll = remindPlanStart != null ? remindPlanStartId : 0;
        String remindPlanEnd = entityDao.getRemindPlanEnd();
        int remindPlanEndIsNUll = remindPlanEnd != null ? remindPlanEndId : 0;
        long id = entityDao.getId();
        // Strings come first, with an unused fourth string pair carrying id 0. Then come the two
        // millis values, remindPlan, remindPlanIndex, drinkUnit, remindEnable as 1 or 0, and
        // drinkGoal. The converter runs only when userId is non-null, so a null never reaches it.
        // The two time strings go in unconverted.
        long key = collect313311(cursor,
                id, 3,
                userIdIsNUll, userIdIsNUll == 0 ? null : userIdConverter.convertToDatabaseValue(userId),
                remindPlanStartIsNUll, remindPlanStart,
                remindPlanEndIsNUll, remindPlanEnd,
                0, null,
                remindPlanStartMillisId, entityDao.getRemindPlanStartMillis(),
                remindPlanEndMillisId, entityDao.getRemindPlanEndMillis(),
                remindPlanId, entityDao.getRemindPlan(),
                remindPlanIndexId, entityDao.getRemindPlanIndex(),
                drinkUnitId, entityDao.getDrinkUnit(),
                remindEnableId, entityDao.getRemindEnable() ? 1 : 0,
                drinkGoalId, entityDao.getDrinkGoal(),
                0, 0);
        // The store's key replaces the object's id, so a second put of the same object passes this
        // id.
        entityDao.setId(key);
        return key;
    }

    public static final class WaterInfoCursorFactory implements CursorFactory<WaterInfo> {
        @Override
        public Cursor<WaterInfo> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new WaterInfoCursor(transaction, cursor, boxStore);
        }
    }
}
