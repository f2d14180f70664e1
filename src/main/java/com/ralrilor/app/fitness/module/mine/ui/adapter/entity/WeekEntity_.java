/*
 * Describes WeekEntity to ObjectBox: its name, its entity id, four Property descriptors, the ID
 * getter and the cursor factory. WeekEntityCursor reads its property ids and ID getter from the
 * static fields here. RemindListEntity_ points its weekly relation at INSTANCE.
 */
package com.ralrilor.app.fitness.module.mine.ui.adapter.entity;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.IdGetter;

public final class WeekEntity_ implements EntityInfo<WeekEntity> {

    /**
     * INSTANCE must come before the Property fields, which receive it during static initialization
     * in declaration order.
     */
    public static final WeekEntity_ INSTANCE = new WeekEntity_();

    public static final Class<WeekEntity> __ENTITY_CLASS = WeekEntity.class;

    public static final io.objectbox.internal.CursorFactory<WeekEntity> __CURSOR_FACTORY = new WeekEntityCursor.Factory();

    public static final WeekEntityIdGetter idGetter = new WeekEntityIdGetter();

    public final static Property<WeekEntity> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<WeekEntity> weekProperty = new Property<>(INSTANCE, 1, 2, int.class, "week");

    /**
     * Unlike userId below, weekText has no converter, so WeekEntityCursor.put stores its value
     * unchanged.
     */
    public final static Property<WeekEntity> weekTextProperty = new Property<>(INSTANCE, 2, 4, String.class, "weekText");

    public final static Property<WeekEntity> userIdProperty = new Property<>(INSTANCE, 3, 5, String.class, "userId", false, "userId", NullToEmptyStringConverter.class, String.class);

    @SuppressWarnings("unchecked")
    public final static Property<WeekEntity>[] __ALL_PROPERTIES = new Property[]{
            idProperty,
            weekProperty,
            weekTextProperty,
            userIdProperty
    };

    @Override
    public Property<WeekEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WeekEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public IdGetter<WeekEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<WeekEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public String getDbName() {
        return "WeekEntity";
    }

    @Override
    public String getEntityName() {
        return "WeekEntity";
    }

    @Override
    public Class<WeekEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final class WeekEntityIdGetter implements IdGetter<WeekEntity> {
        @Override
        public long getId(WeekEntity object) {
            // WeekEntityCursor.getId delegates here, so the stored id is whatever getId on the
            // entity returns.
            return object.getId();
        }
    }

}
