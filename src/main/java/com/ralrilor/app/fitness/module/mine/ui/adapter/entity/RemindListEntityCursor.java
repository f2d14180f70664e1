/*
 * Writes RemindListEntity objects into an ObjectBox store. RemindListEntity_ supplies the property
 * ids and the ID getter, which this cursor caches in static fields. Its nested Factory is what
 * RemindListEntity_ hands the store to build a cursor for each transaction. put flattens each
 * entity into one native collect call and copies the returned id back onto the entity. It then
 * saves the weekly to-many links to WeekEntity objects.
 */
package com.ralrilor.app.fitness.module.mine.ui.adapter.entity;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Knows how to access {@link RemindListEntity} instances
 * in ObjectBox to do more effective queries.
 * <p>
 * Contains the integer IDs of {@link RemindListEntity} properties.
 */
public final class RemindListEntityCursor extends Cursor<RemindListEntity> {

    public static final RemindListEntity_.RemindListEntityIdGetter ID_GETTER = RemindListEntity_.__ID_GETTER;
    /**
     * The native put expects property ids, not ordinals; for example remind has ordinal 4 but id 2
     * in RemindListEntity_.
     */
    public static final int __ID_hour = RemindListEntity_.hourProperty.id;
    public static final int __ID_minute = RemindListEntity_.minuteProperty.id;
    public static final int __ID_day = RemindListEntity_.dayProperty.id;
    public static final int __ID_remind = RemindListEntity_.remindProperty.id;
    public static final int __ID_startTime = RemindListEntity_.startTimeProperty.id;
    public static final int __ID_categoryCode = RemindListEntity_.categoryCodeProperty.id;
    public static final int __ID_userId = RemindListEntity_.userIdProperty.id;

    /**
     * Each cursor instance has its own converters, and put only calls them with non-null strings.
     */
    public final NullToEmptyStringConverter categoryConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter userIdConverter = new NullToEmptyStringConverter();

    public RemindListEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RemindListEntity_.INSTANCE, boxStore);
    }

    @Override
    public final long getId(RemindListEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity's properties, stores the assigned ID on the entity
     * and applies its weekly to-many relation.
     */
    @Override
    public final long put(RemindListEntity entity) {
        String categoryCode = entity.getCategoryCode();
        // A null string gets id 0 and a null value, so its slot is passed empty and the converter
        // is never called with null.
        int __id7 = categoryCode != null ? __ID_categoryCode : 0;
        String userId = entity.getUserId();
        int __id8 = userId != null ? __ID_userId : 0;

        // The slots are three strings, one unused byte array, three longs, three ints, one float
        // and one double. hour and minute travel in long slots, and the boolean remind is sent as
        // 1 or 0 in an int slot.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id7, __id7 != 0 ? categoryConverter.convertToDatabaseValue(categoryCode) : null,
                __id8, __id8 != 0 ? userIdConverter.convertToDatabaseValue(userId) : null,
                0, null, 0, null,
                __ID_startTime, entity.getStartTime(),
                __ID_hour, entity.getHour(),
                __ID_minute, entity.getMinute(),
                __ID_day, entity.getDay(),
                __ID_remind, entity.getRemind() ? 1 : 0,
                0, 0, 0, 0.0F, 0, 0.0);

        entity.setId(__assignedId);

        entity.__boxStore = boxStoreForEntities;

        // This runs after setId, so the weekly relation is saved against the id that was just
        // assigned.
        checkApplyToManyToDb(entity.weekly, WeekEntity.class);

        return __assignedId;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<RemindListEntity> {
        @Override
        public Cursor<RemindListEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RemindListEntityCursor(tx, cursor, boxStore);
        }
    }
}
