/*
 * ObjectBox cursor that writes EvaluationEntity objects to the store. The static __id fields cache
 * property ids from EvaluationEntity_. put() passes those ids with the entity's values to native
 * collect calls, writes the assigned id back into the object and saves pending changes to its
 * questions relation. Factory lets the store create this cursor for a transaction.
 */
package com.ralrilor.app.fitness.module.course.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "EvaluationEntity". Note that this is a
 * low-level class: usually you should stick to the Box class.
 */
public final class EvaluationEntityCursor extends Cursor {


    public static final EvaluationEntity_.EvaluationEntityIdGetter __ID_GETTER = EvaluationEntity_.idGetter;

    public static final int __id2 = EvaluationEntity_.pageTitle.id;
    public static final int __id3 = EvaluationEntity_.pageBg.id;
    public static final int __id4 = EvaluationEntity_.questionTitle.id;
    public static final int __id5 = EvaluationEntity_.currentStep.id;
    public static final int __id6 = EvaluationEntity_.totalStep.id;
    public static final int __id7 = EvaluationEntity_.partType.id;
    public static final int __id8 = EvaluationEntity_.partName.id;

    @Override
    public long getId(Object entity) {
        return __ID_GETTER.getId((EvaluationEntity) entity);
    }

    public EvaluationEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EvaluationEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long put(Object entity) {
        EvaluationEntity object = (EvaluationEntity) entity;
        // The seven int properties need two calls of four int slots each. This first call has flag
        // 1 and no id; the second, with flag 2, completes the object.
        collect004000(cursor, 0, 1,
                __id2, object.getPageTitle(),
                __id3, object.getPageBg(),
                __id4, object.getQuestionTitle(),
                __id5, object.getCurrentStep());
        // The fourth slot is unused and passed with property id 0. The return value is the
        // object's id, newly assigned when getId() was 0.
        long __id10 = collect004000(cursor, object.getId(), 2,
                __id6, object.getTotalStep(),
                __id7, object.getPartType(),
                __id8, object.getPartName(),
                0, 0);
        object.setId(__id10);
        // Attaches the store so the questions relation can be loaded from it.
        object.__boxStore = boxStoreForEntities;

        checkApplyToManyToDb(object.questions, Question.class);

        return __id10;
    }

    public static final class Factory implements CursorFactory<EvaluationEntity> {
        @Override
        public Cursor<EvaluationEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EvaluationEntityCursor(tx, cursor, boxStore);
        }
    }
}
