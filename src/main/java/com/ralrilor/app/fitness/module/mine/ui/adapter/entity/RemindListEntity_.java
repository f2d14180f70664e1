/*
 * Describes the RemindListEntity type to ObjectBox: its name, its entity id, eight Property
 * descriptors with their ordinals and ids, the ID getter, the cursor factory and the weekly
 * to-many relation to WeekEntity. The store reads this metadata through the EntityInfo methods.
 * RemindListEntityCursor copies the property ids and the ID getter from the static fields here.
 */
package com.ralrilor.app.fitness.module.mine.ui.adapter.entity;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import io.objectbox.internal.IdGetter;

public final class RemindListEntity_ implements EntityInfo<RemindListEntity> {

    /**
     * INSTANCE must stay declared before the Property and RelationInfo fields. Static fields
     * initialize in declaration order and those fields pass INSTANCE to their constructors, so
     * moving it down would hand them null.
     */
    public static final RemindListEntity_ INSTANCE = new RemindListEntity_();

    public static final Class<RemindListEntity> __ENTITY_CLASS = RemindListEntity.class;

    public static final io.objectbox.internal.CursorFactory<RemindListEntity> __CURSOR_FACTORY = new RemindListEntityCursor.Factory();

    public static final RemindListEntityIdGetter __ID_GETTER = new RemindListEntityIdGetter();

    /**
     * The arguments are the owner, the ordinal, the property id, the Java type and the name. Only
     * idProperty marks itself as the id. categoryCode and userId also name
     * NullToEmptyStringConverter, with String as the stored type.
     */
    public final static Property<RemindListEntity> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<RemindListEntity> hourProperty = new Property<>(INSTANCE, 1, 4, int.class, "hour");

    public final static Property<RemindListEntity> minuteProperty = new Property<>(INSTANCE, 2, 5, int.class, "minute");

    public final static Property<RemindListEntity> dayProperty = new Property<>(INSTANCE, 3, 6, int.class, "day");

    public final static Property<RemindListEntity> remindProperty = new Property<>(INSTANCE, 4, 2, boolean.class, "remind");

    public final static Property<RemindListEntity> startTimeProperty = new Property<>(INSTANCE, 5, 9, long.class, "startTime");

    public final static Property<RemindListEntity> categoryCodeProperty = new Property<>(INSTANCE, 6, 11, String.class, "categoryCode", false, "categoryCode", NullToEmptyStringConverter.class, String.class);

    public final static Property<RemindListEntity> userIdProperty = new Property<>(INSTANCE, 7, 8, String.class, "userId", false, "userId", NullToEmptyStringConverter.class, String.class);

    /**
     * The entries are listed in ordinal order, so each entry's array index equals its second
     * constructor argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<RemindListEntity>[] __ALL_PROPERTIES = new Property[]{
            idProperty,
            hourProperty,
            minuteProperty,
            dayProperty,
            remindProperty,
            startTimeProperty,
            categoryCodeProperty,
            userIdProperty
    };

    /**
     * The getter reads the weekly list straight off the entity. This is how the store reaches the
     * related WeekEntity objects when RemindListEntityCursor.put applies the relation.
     */
    public final static RelationInfo<RemindListEntity, WeekEntity> weeklyRelation =
            new RelationInfo<RemindListEntity, WeekEntity>(INSTANCE, WeekEntity_.INSTANCE, new ToManyGetter() {
                @Override
                public List getToMany(Object container) {
                    return ((RemindListEntity) container).weekly;
                }
            }, 3);

    @Override
    public Property<RemindListEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RemindListEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<RemindListEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<RemindListEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public String getDbName() {
        return "RemindListEntity";
    }

    @Override
    public String getEntityName() {
        return "RemindListEntity";
    }

    @Override
    public Class<RemindListEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final class RemindListEntityIdGetter implements IdGetter<RemindListEntity> {
        @Override
        public long getId(RemindListEntity object) {
            // Reads the id through the entity getter; RemindListEntityCursor.getId delegates here.
            return object.getId();
        }
    }

}
