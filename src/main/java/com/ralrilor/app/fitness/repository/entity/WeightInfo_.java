/*
 * Describes the WeightInfo entity to ObjectBox: its entity id, database name, cursor factory, id
 * getter and six persistent properties. ObjectBox reads them through the EntityInfo methods. Each
 * of those methods returns one of the static fields, so every instance answers the same.
 */
package com.ralrilor.app.fitness.repository.entity;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Persistent properties of WeightInfo, under the names WeightInfoCursor reads.
 */
public final class WeightInfo_ implements EntityInfo<WeightInfo> {

    /**
     * Returned by getEntityId as this entity's id in the ObjectBox model.
     */
    public static final int __ENTITY_ID = 54;

    public static final String __DB_NAME = "WeightInfo";

    public static final CursorFactory<WeightInfo> __CURSOR_FACTORY = new WeightInfoCursor.WeightInfoCursorFactory();

    public static final IdGetter idGetter = new IdGetter();

    /** Must stay above the Property fields, which pass it during static initialization. */
    public static final WeightInfo_ entityInstance = new WeightInfo_();

    /**
     * Arguments are ordinal 0, property id 1, Java type long, name "id", true to mark it as the id
     * property, and database name "id".
     */
    public static final Property<WeightInfo> idProperty = new Property<>(entityInstance, 0, 1, long.class, "id", true, "id");

    public static final Property<WeightInfo> dateProperty = new Property<>(entityInstance, 1, 2, long.class, "date");

    public static final Property<WeightInfo> weightAsKGProperty = new Property<>(entityInstance, 2, 3, float.class, "weightAsKG");

    public static final Property<WeightInfo> weightAsLBProperty = new Property<>(entityInstance, 3, 4, float.class, "weightAsLB");

    public static final Property<WeightInfo> syncIdProperty = new Property<>(entityInstance, 4, 5, long.class, "syncId");

    /**
     * Values pass through NullToEmptyStringConverter, with String as the stored type.
     */
    public static final Property<WeightInfo> userIdProperty = new Property<>(entityInstance, 5, 6, String.class, "userId", false,
            "userId", NullToEmptyStringConverter.class, String.class);

    /**
     * Listed in ordinal order, 0 to 5, as the Property constructors number them.
     */
    @SuppressWarnings("unchecked")
    public static final Property<WeightInfo>[] __ALL_PROPERTIES = new Property[]{
        idProperty,
        dateProperty,
        weightAsKGProperty,
        weightAsLBProperty,
        syncIdProperty,
        userIdProperty
    };

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<WeightInfo> getEntityClass() {
        return WeightInfo.class;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<WeightInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WeightInfo> getIdProperty() {
        return idProperty;
    }

    @Override
    public CursorFactory<WeightInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<WeightInfo> getIdGetter() {
        return idGetter;
    }

    /**
     * Hands ObjectBox an entity's id through WeightInfo's getId.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<WeightInfo> {
        @Override
        public long getId(WeightInfo object) {
            return object.getId();
        }
    }
}
