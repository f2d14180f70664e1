/*
 * Writes a GFitInfo into the ObjectBox store by mapping its fields onto the property ids published
 * by GFitInfo_, then stores the assigned id back on the entity. A put takes two native calls in
 * order. The first carries the userId string together with time, step and calories. The second
 * carries the entity id with weight and height and returns the stored id. GFitInfo_ exposes the
 * nested factory so that the store can build this cursor for each transaction.
 */
package com.ralrilor.app.fitness.module.gfit.entity;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class GFitInfoCursor extends Cursor<GFitInfo> {
    public final static GFitInfo_.GFitInfoIdGetter idGetter = GFitInfo_.idGetter;
    public final static int timeId = GFitInfo_.timeProperty.id;
    public final static int caloriesId = GFitInfo_.caloriesProperty.id;
    public final static int stepId = GFitInfo_.stepProperty.id;
    public final static int weightId = GFitInfo_.weightProperty.id;
    public final static int heightId = GFitInfo_.heightProperty.id;
    public final static int userIdId = GFitInfo_.userIdProperty.id;
    public final NullToEmptyStringConverter userIdConverter = new NullToEmptyStringConverter();

    public GFitInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GFitInfo_.instance, boxStore);
    }

    @Override
    public long getId(GFitInfo gFitInfo) {
        return idGetter.getId(gFitInfo);
    }

    @Override
    public long put(GFitInfo entity) 
    {
        final String userId = entity.getUserId();
        // A property id of 0 marks an unused slot, so a null userId is not written and the
        // converter only sees non-null values.
        final int collect313311 = userId != null ? userIdId : 0;

        // These locals shadow the static id fields of the same names, which is why the call below
        // qualifies those ids with the class name.
        long timeId = entity.getTime();
        long stepId = entity.getStep();
        float caloriesId = entity.getCalories();

        collect313311(cursor, 0, 1, collect313311, collect313311 != 0 ? userIdConverter.convertToDatabaseValue(userId) : null, 0, null, 0, null, 0, null, GFitInfoCursor.timeId, timeId, GFitInfoCursor.stepId, stepId, 0, 0, 0, 0, 0, 0, 0, 0, GFitInfoCursor.caloriesId, caloriesId, 0, 0);
        long id = collect002033(cursor, entity.getId(), 2, 0, 0, 0, 0, weightId, entity.getWeight(), heightId, entity.getHeight(), 0, 0, 0, 0, 0, 0, 0, 0);

        // Keeping the returned id on the entity ties later puts of the same object to this record.
        entity.setId(id);
        return id;
    }

    public static final class GFitInfoCursorFactory implements io.objectbox.internal.CursorFactory<GFitInfo> {
        @Override
        public Cursor<GFitInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GFitInfoCursor(tx, cursor, boxStore);
        }
    }

}
