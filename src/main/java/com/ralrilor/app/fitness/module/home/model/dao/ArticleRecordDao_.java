/*
 * Describes ArticleRecordDao to ObjectBox: its class, names, entity id, its four properties, which
 * one is the id, how to read the id, and which cursor factory to use. The store reads this through
 * the EntityInfo getters. ArticleRecordDaoCursor reads the property ids and the id getter straight
 * from the static fields.
 */
package com.ralrilor.app.fitness.module.home.model.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity [ArticleRecordDao].
 *
 */
public final class ArticleRecordDao_ implements EntityInfo<ArticleRecordDao> {

    public final static Class<ArticleRecordDao> entityClass = ArticleRecordDao.class;

    public static final CursorFactory<ArticleRecordDao> __CURSOR_FACTORY = new ArticleRecordDaoCursor.Factory();

    public final static ArticleRecordDaoIdGetter __ID_GETTER = new ArticleRecordDaoIdGetter();

    /**
     * Declared before the Property fields because their initializers pass it as the owning entity
     * info.
     */
    public final static ArticleRecordDao_ __INSTANCE = new ArticleRecordDao_();

    /**
     * Arguments are owner, ordinal, property id, type and name; for id, true flags it as the id
     * property and "id" is its stored name.
     */
    public final static Property<ArticleRecordDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinals 1 to 3 match the positions in __ALL_PROPERTIES; the property ids 2 to 4 are the
     * values ArticleRecordDaoCursor sends with each string in put.
     */
    public final static Property<ArticleRecordDao> courseCode = new Property<>(__INSTANCE, 1, 2, String.class, "courseCode");

    public final static Property<ArticleRecordDao> articleTitle = new Property<>(__INSTANCE, 2, 3, String.class, "articleTitle");

    public final static Property<ArticleRecordDao> articleUrl = new Property<>(__INSTANCE, 3, 4, String.class, "articleUrl");

    @SuppressWarnings("unchecked")
    public final static Property<ArticleRecordDao>[] __ALL_PROPERTIES = new Property[]{
            id,
            courseCode,
            articleTitle,
            articleUrl
    };

    /**
     * The same object as id, exposed through getIdProperty.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ArticleRecordDao> __ID_PROPERTY = (Property) id;

    @Override
    public Class<ArticleRecordDao> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ArticleRecordDao";
    }

    @Override
    public int getEntityId() {
        return 52;
    }

    @Override
    public String getDbName() {
        return "ArticleRecordDao";
    }

    @Override
    public Property<ArticleRecordDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ArticleRecordDao> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ArticleRecordDao> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ArticleRecordDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returned by getIdGetter and used by ArticleRecordDaoCursor.getId to read an object's id
     * through its getter.
     */
    public static final class ArticleRecordDaoIdGetter implements IdGetter<ArticleRecordDao> {
        @Override
        public long getId(ArticleRecordDao object) {
            return object.getId();
        }
    }
}
