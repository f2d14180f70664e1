/*
 * ObjectBox metadata for EvaluationEntity: the entity class, its cursor factory and id getter, one
 * Property per stored field, and the to-many relation to Question. The store reads these through
 * the EntityInfo methods, and queries use the static Property fields. The names, property ids,
 * entity id and relation id are tied to the store's model and should change only together with it.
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
 * ObjectBox generated properties for entity "EvaluationEntity". Can be used for QueryBuilder and
 * for referencing DB names.
 */
public final class EvaluationEntity_ implements EntityInfo<EvaluationEntity> {

    public static final Class<EvaluationEntity> __ENTITY_CLASS = EvaluationEntity.class;

    public static final CursorFactory<EvaluationEntity> __CURSOR_FACTORY = new EvaluationEntityCursor.Factory();

    public static final EvaluationEntityIdGetter idGetter = new EvaluationEntityIdGetter();

    /**
     * __INSTANCE must be created before the Property and RelationInfo fields below, because static
     * fields initialise in declaration order and each of them passes it as its owner.
     */
    public static final EvaluationEntity_ __INSTANCE = new EvaluationEntity_();

    /**
     * The arguments are owner, ordinal, property id, type, name, an id flag and the database name;
     * this is the only property marked as the id.
     */
    public static final Property<EvaluationEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The remaining seven properties are all ints, with ordinals 1 to 7 and property ids 2 to 8.
     */
    public static final Property<EvaluationEntity> pageTitle = new Property<>(__INSTANCE, 1, 2, int.class, "pageTitle");

    public static final Property<EvaluationEntity> pageBg = new Property<>(__INSTANCE, 2, 3, int.class, "pageBg");

    public static final Property<EvaluationEntity> questionTitle = new Property<>(__INSTANCE, 3, 4, int.class, "questionTitle");

    public static final Property<EvaluationEntity> currentStep = new Property<>(__INSTANCE, 4, 5, int.class, "currentStep");

    public static final Property<EvaluationEntity> totalStep = new Property<>(__INSTANCE, 5, 6, int.class, "totalStep");

    public static final Property<EvaluationEntity> partType = new Property<>(__INSTANCE, 6, 7, int.class, "partType");

    public static final Property<EvaluationEntity> partName = new Property<>(__INSTANCE, 7, 8, int.class, "partName");

    /**
     * The order follows the ordinals 0 to 7.
     */
    @SuppressWarnings("unchecked")
    public static final Property<EvaluationEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            pageTitle,
            pageBg,
            questionTitle,
            currentStep,
            totalStep,
            partType,
            partName
    };

    /**
     * Reads the questions list straight from the entity field; the final argument is the
     * relation's id.
     */
    public static final RelationInfo<EvaluationEntity, Question> questions = new RelationInfo<>(__INSTANCE, Question_.__INSTANCE,
            new ToManyGetter<EvaluationEntity, Question>() {
                @Override
                public List<Question> getToMany(EvaluationEntity evaluationEntity) {
                    return evaluationEntity.questions;
                }
            }, 27);

    @Override
    public String getEntityName() {
        return "EvaluationEntity";
    }

    @Override
    public int getEntityId() {
        return 34;
    }

    @Override
    public Class<EvaluationEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<EvaluationEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<EvaluationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return "EvaluationEntity";
    }

    @Override
    public Property<EvaluationEntity> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<EvaluationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id through getId(), the getter EvaluationEntityCursor also uses through
     * __ID_GETTER.
     */
    public static final class EvaluationEntityIdGetter implements IdGetter<EvaluationEntity> {
        @Override
        public long getId(EvaluationEntity object) {
            return object.getId();
        }
    }

}
