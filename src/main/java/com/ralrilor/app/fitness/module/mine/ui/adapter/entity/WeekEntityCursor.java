/*
 * Writes WeekEntity objects into an ObjectBox store, using the property ids and the ID getter
 * taken from WeekEntity_; WeekEntity_ hands out the nested Factory as its cursor factory. put
 * packs week, weekText and userId into one native collect call and copies the returned id onto the
 * entity. Unlike RemindListEntityCursor, it has no relations to apply.
 */
package com.ralrilor.app.fitness.module.mine.ui.adapter.entity;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Knows how to access {@link WeekEntity} instances
 * in ObjectBox to do more effective queries.
 * <p>
 * Contains the integer IDs of {@link WeekEntity} properties.
 */
public final class WeekEntityCursor extends Cursor<WeekEntity> {
    public static final int __ID_week = WeekEntity_.weekProperty.id;
    public static final int __ID_weekText = WeekEntity_.weekTextProperty.id;
    public static final int __ID_userId = WeekEntity_.userIdProperty.id;
    public static final WeekEntity_.WeekEntityIdGetter ID_GETTER = WeekEntity_.idGetter;

    public final NullToEmptyStringConverter userIdConverter = new NullToEmptyStringConverter();

    public WeekEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WeekEntity_.INSTANCE, boxStore);
    }

    @Override
    public final long getId(WeekEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(WeekEntity entity) {
        String weekText = entity.getWeekText();
        // Null strings get id 0, so their slot is passed empty. weekText is written as is, while
        // userId goes through the converter only when it is non-null.
        int id1 = weekText != null ? __ID_weekText : 0;
        String userId = entity.getUserId();
        int __id2 = userId != null ? __ID_userId : 0;

        // Only the first long slot is used; it carries the int week widened to long, and the int,
        // float and double slots are all left unused.
        long id = Cursor.collect313311(this.cursor, entity.getId(), 3,
                id1, id1 != 0 ? weekText : null,
                __id2, __id2 != 0 ? userIdConverter.convertToDatabaseValue(userId) : null,
                0, null, 0, null,
                __ID_week, entity.getWeek(),
                0, 0L,
                0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        entity.setId(id);

        return id;
    }

    public static final class Factory implements io.objectbox.internal.CursorFactory<WeekEntity> {
        @Override
        public io.objectbox.Cursor<WeekEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WeekEntityCursor(tx, cursor, boxStore);
        }
    }
}
