/*
 * Writes a GoogleFitEntity into the ObjectBox store through two native calls whose property ids
 * come from GoogleFitEntity_. The first call carries the email and userId strings, date, syncId,
 * step, duration and cal. The second carries the entity id with speed and distance, and returns
 * the id the store assigned, which is then set on the entity. Unlike GFitInfoCursor, it writes
 * both strings as they are, with no converter. The nested factory is the one GoogleFitEntity_
 * hands to the store to create this cursor for each transaction.
 */
package com.ralrilor.app.fitness.module.gfit.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class GoogleFitEntityCursor extends Cursor<GoogleFitEntity> {
    public final static GoogleFitEntity_.GoogleFitEntityIdGetter idGetter=GoogleFitEntity_.idGetter;
    public final static int dateId = GoogleFitEntity_.dateProperty.id;
    public final static int calId = GoogleFitEntity_.calProperty.id;
    public final static int stepId = GoogleFitEntity_.stepProperty.id;
    public final static int speedId = GoogleFitEntity_.speedProperty.id;
    public final static int durationId = GoogleFitEntity_.durationProperty.id;
    public final static int distanceId = GoogleFitEntity_.distanceProperty.id;
    public final static int emailId = GoogleFitEntity_.emailProperty.id;
    public final static int userIdId = GoogleFitEntity_.userIdProperty.id;
    public final static int syncIdId = GoogleFitEntity_.syncIdProperty.id;

    public GoogleFitEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GoogleFitEntity_.instance, boxStore);
    }

    @Override
    public long getId(GoogleFitEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(GoogleFitEntity entity) {
        String email = entity.getEmail();
        // Passing 0 as the property id leaves a string slot unused, so a null email or userId is
        // skipped rather than written.
        int collect313311 = email != null ? emailId : 0;
        String userId = entity.getUserId();
        int collect3133112 = userId != null ? userIdId : 0;

        long date = entity.getDate();
        long syncId = entity.getSyncId();
        long step = entity.getStep();
        int duration = entity.getDuration();

        // Slots are positional. The three longs hold date, syncId and step, the first int slot
        // holds duration, and the float slot holds cal. All remaining slots are zero-id pairs.
        Cursor.collect313311(cursor, 0, 1, collect313311, email, collect3133112, userId, 0, null, 0, null, GoogleFitEntityCursor.dateId, date, GoogleFitEntityCursor.syncIdId, syncId, GoogleFitEntityCursor.stepId, step, GoogleFitEntityCursor.durationId, duration, 0, 0, 0, 0, GoogleFitEntityCursor.calId, entity.getCal(), 0, 0);
        long id = Cursor.collect002033(cursor, entity.getId(), 2, 0, 0, 0, 0, GoogleFitEntityCursor.speedId, entity.getSpeed(), GoogleFitEntityCursor.distanceId, entity.getDistance(), 0, 0, 0, 0, 0, 0, 0, 0);

        entity.setId(id);
        return id;
    }


    /**
     * obtain an object that manager entity cursor
     */
    public static final class GoogleFitEntityCursorFactory implements io.objectbox.internal.CursorFactory<GoogleFitEntity> {
        @Override
        public Cursor<GoogleFitEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GoogleFitEntityCursor(tx, cursor, boxStore);
        }
    }
}
