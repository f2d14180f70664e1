/*
 * Writes ArticleRecordDao objects into an ObjectBox store through a native cursor handle. Factory
 * builds one for a given transaction, and the property ids are copied once from ArticleRecordDao_.
 * put hands the three string fields to a single native collect call, then stores the returned id
 * back on the entity.
 */
package com.ralrilor.app.fitness.module.home.model.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link ArticleRecordDao}.
 *
 */
@SuppressWarnings("unused")
public final class ArticleRecordDaoCursor extends Cursor<ArticleRecordDao> {

    public final static ArticleRecordDao_.ArticleRecordDaoIdGetter ID_GETTER = ArticleRecordDao_.__ID_GETTER;

    /**
     * Property ids from ArticleRecordDao_, cached as plain ints for put.
     */
    public final static int __ID_courseCode = ArticleRecordDao_.courseCode.id;
    public final static int __ID_articleTitle = ArticleRecordDao_.articleTitle.id;
    public final static int __ID_articleUrl = ArticleRecordDao_.articleUrl.id;

    public ArticleRecordDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ArticleRecordDao_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ArticleRecordDao entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @see Cursor#internalPut
     */
    @Override
    public long put(ArticleRecordDao entity) {
        String courseCode = entity.getCourseCode();
        // A null value sends property id 0 in its slot, so that string is left out of the record
        // instead of being written.
        int __id1 = courseCode != null ? __ID_courseCode : 0;
        String articleTitle = entity.getArticleTitle();
        int __id2 = articleTitle != null ? __ID_articleTitle : 0;
        String articleUrl = entity.getArticleUrl();
        int __id3 = articleUrl != null ? __ID_articleUrl : 0;

        // PUT_FLAG_FIRST together with PUT_FLAG_COMPLETE marks this one call as the whole put; the
        // trailing zeros and null fill the slots of the collect signature that this entity does
        // not use.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, courseCode,
                __id2, articleTitle,
                __id3, articleUrl,
                0, null, 0, 0,0, 0,0,  0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0);

        // Writing the id back lets a later put of the same object update that record instead of
        // inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<ArticleRecordDao> {
        @Override
        public Cursor<ArticleRecordDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ArticleRecordDaoCursor(tx, cursor, boxStore);
        }
    }
}
