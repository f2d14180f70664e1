/*
 * ObjectBox metadata for EvaluationHistoryDao: class, cursor factory, id getter, four properties,
 * and the to-many relation to EvaluationEntity. The static Property fields serve queries and
 * supply the cursor's cached property ids, and the store reads the rest through the EntityInfo
 * methods.
 */
package com.ralrilor.app.fitness.module.course.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * ObjectBox generated properties for entity "EvaluationHistoryDao". Can be used for QueryBuilder
 * and for referencing DB names.
 */
public final class EvaluationHistoryDao_ implements EntityInfo<EvaluationHistoryDao> {

    public static final Class<EvaluationHistoryDao> __ENTITY_CLASS = EvaluationHistoryDao.class;

    public static final CursorFactory<EvaluationHistoryDao> __CURSOR_FACTORY = new EvaluationHistoryDaoCursor.Factory();

    public static final EvaluationHistoryDaoIdGetter idGetter = new EvaluationHistoryDaoIdGetter();

    /**
     * Declared before the properties and the relation, because each passes it as its owner and
     * static fields initialise in order.
     */
    public static final EvaluationHistoryDao_ __INSTANCE = new EvaluationHistoryDao_();

    /**
     * Property id 1 is the id field; the other properties take ids 2 to 4 in declaration order.
     */
    public static final Property<EvaluationHistoryDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<EvaluationHistoryDao> evaluationTime = new Property<>(__INSTANCE, 1, 2, long.class, "evaluationTime");

    /**
     * Stored as a boolean; the cursor writes it as 1 or 0 in a long slot.
     */
    public static final Property<EvaluationHistoryDao> isSync = new Property<>(__INSTANCE, 2, 3, boolean.class, "isSync");

    /**
     * The only nullable property; the cursor skips a null userId instead of writing it.
     */
    public static final Property<EvaluationHistoryDao> userId = new Property<>(__INSTANCE, 3, 4, String.class, "userId");

    @SuppressWarnings("unchecked")
    public static final Property<EvaluationHistoryDao>[] __ALL_PROPERTIES = new Property[]{
            id,
            evaluationTime,
            isSync,
            userId
    };

    /**
     * The relation is called evaluations here but reads the entity's evaluationList field; the
     * last argument is the relation id.
     */
    public static final RelationInfo<EvaluationHistoryDao, EvaluationEntity> evaluations = new RelationInfo<>(__INSTANCE, EvaluationEntity_.__INSTANCE,
            new ToManyGetter<EvaluationHistoryDao, EvaluationEntity>() {
                @Override
                public List<EvaluationEntity> getToMany(EvaluationHistoryDao evaluationHistoryDao) {
                    return evaluationHistoryDao.evaluationList;
                }
            }, 28);

    @Override
    public String getEntityName() {
        return "EvaluationHistoryDao";
    }

    @Override
    public int getEntityId() {
        // Entity id in the store model; EvaluationEntity uses 34 and Question uses 35.
        return 36;
    }

    @Override
    public Class<EvaluationHistoryDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<EvaluationHistoryDao> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<EvaluationHistoryDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return "EvaluationHistoryDao";
    }

    @Override
    public Property<EvaluationHistoryDao> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<EvaluationHistoryDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class EvaluationHistoryDaoIdGetter implements IdGetter<EvaluationHistoryDao> {
        @Override
        public long getId(EvaluationHistoryDao object) {
            return object.getId();
        }
    }

}
