/*
 * ObjectBox cursor that writes EvaluationHistoryDao objects. put() stores the id and all three
 * data properties in one native call, copies the returned id into the object, attaches the store
 * and saves pending changes to evaluationList.
 */
package com.ralrilor.app.fitness.module.course.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "EvaluationHistoryDao". Note that this is a
 * low-level class: usually you should stick to the Box class.
 */
public final class EvaluationHistoryDaoCursor extends Cursor {


    public static final EvaluationHistoryDao_.EvaluationHistoryDaoIdGetter __ID_GETTER = EvaluationHistoryDao_.idGetter;

    public static final int __id2 = EvaluationHistoryDao_.evaluationTime.id;
    public static final int __id3 = EvaluationHistoryDao_.isSync.id;
    public static final int __id4 = EvaluationHistoryDao_.userId.id;


    public EvaluationHistoryDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EvaluationHistoryDao_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Object entity) {
        return __ID_GETTER.getId((EvaluationHistoryDao) entity);
    }

    @Override
    public long put(Object entity) {
        EvaluationHistoryDao object = (EvaluationHistoryDao) entity;
        String userId = object.getUserId();
        // a null string is written without a property id
        int userIdPropertyId = userId != null ? __id4 : 0;
        // The slot layout is three strings, one byte array, three longs, three ints, one float and
        // one double. Only userId, evaluationTime and isSync are filled; the rest are passed with
        // property id 0. Flag 3 marks this single call as both first and last.
        long __id1 = collect313311(cursor, object.getId(), 3, userIdPropertyId, userId, 0, null, 0, null, 0,
                null, __id2, object.getEvaluationTime(), __id3, object.isSync() ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        object.setId(__id1);
        // Attaches the store so the evaluationList relation can be loaded from it.
        object.__boxStore = boxStoreForEntities;

        checkApplyToManyToDb(object.evaluationList, EvaluationEntity.class);

        return __id1;
    }

    public static final class Factory implements CursorFactory<EvaluationHistoryDao> {
        @Override
        public Cursor<EvaluationHistoryDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EvaluationHistoryDaoCursor(tx, cursor, boxStore);
        }
    }
}
