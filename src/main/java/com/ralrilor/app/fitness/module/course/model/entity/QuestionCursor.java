/*
 * ObjectBox cursor that writes Question objects in one native call per put() and copies the
 * returned id back into the object. Unlike the other cursors here, it attaches no store and
 * applies no relation.
 */
package com.ralrilor.app.fitness.module.course.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "Question". Note that this is a
 * low-level class: usually you should stick to the Box class.
 */
public final class QuestionCursor extends Cursor {


    public static final Question_.QuestionIdGetter __ID_GETTER = Question_.idGetter;

    public static final int __id2 = Question_.desc.id;
    public static final int __id3 = Question_.checked.id;
    public static final int __id4 = Question_.fraction.id;

    public QuestionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Question_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Object entity) {
        return __ID_GETTER.getId((Question) entity);
    }

    @Override
    public long put(Object entity) {
        Question object = (Question) entity;
        String desc = object.getDesc();
        // a null string is written without a property id
        int __id1 = desc != null ? __id2 : 0;
        // Flag 3 marks the only call as both first and last. fraction, an int, goes in a long
        // slot, and isChecked becomes 1 or 0 in another long slot.
        long __id5 = collect313311(cursor, object.getId(), 3,
                __id1, desc,
                0, null, 0, null,
                0, null, __id4, object.getFraction(),
                __id3, object.isChecked() ? 1L : 0L,
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);

        // This lets a new Question, saved with id 0, learn the id the store assigned.
        object.setId(__id5);
        return __id5;
    }

    public static final class Factory implements CursorFactory<Question> {
        @Override
        public Cursor<Question> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new QuestionCursor(tx, cursor, boxStore);
        }
    }
}
