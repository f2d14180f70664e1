/*
 * Writes StepInfo objects into the ObjectBox store for the box that StepInfo_ describes. put sends
 * the fields in two collect313311 calls. The first, with flag 1, writes dateTime, timeMillis and
 * stepCount. The second, with flag 2 and the entity's id, writes todayCount and returns the stored
 * id, which is copied back onto the entity. The property ids come from StepInfo_, and its factory
 * creates this cursor.
 */
package com.ralrilor.app.fitness.module.step.model.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class StepInfoCursor extends Cursor<StepInfo> {

    @Override
    public long getId(StepInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(StepInfo entity) {
        String dateTime = entity.getDateTime();
        // A null dateTime passes property id 0, so that slot is left out of the write.
        int __id2 = dateTime != null ? DATE_TIME_ID : 0;
        long timeMillis = entity.getTimeMillis();
        int __id3 = TIME_MILLIS_ID;
        collect313311(cursor, 0, 1, __id2, dateTime,
                0, null, 0, null, 0, null,
                __id3, timeMillis, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                STEP_COUNT_ID, entity.getStepCount(), 0, 0);
        long id = entity.getId();
        // Despite its name, this value is the id the store returns for the object, not a step
        // count.
        long stepCount = collect313311(cursor, id, 2, 0, null, 0, null, 0, null, 0, null, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, TODAY_COUNT_ID, entity.getTodayCount(), 0, 0);
        // Storing the returned id on the entity means a later put of the same object updates it
        // rather than adding a new one.
        entity.setId(stepCount);
        return stepCount;
    }

    public final static StepInfo_.StepInfoIdGetter ID_GETTER = StepInfo_.ID_GETTER;

    /**
     * Read from StepInfo_ so the property numbering is defined in one place.
     */
    public final static int STEP_COUNT_ID = StepInfo_.STEP_COUNT.id;
    public final static int TODAY_COUNT_ID = StepInfo_.TODAY_COUNT.id;
    public final static int TIME_MILLIS_ID = StepInfo_.TIME_MILLIS.id;
    public final static int DATE_TIME_ID = StepInfo_.DATE_TIME.id;

    public StepInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StepInfo_.INSTANCE, boxStore);
    }

    /**
     * StepInfo_ hands out this factory, and it creates a cursor for each transaction that needs
     * one.
     */
    public static final class Factory implements CursorFactory<StepInfo> {
        @Override
        public Cursor<StepInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StepInfoCursor(tx, cursor, boxStore);
        }
    }

}
