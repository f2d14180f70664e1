/*
 * Static metadata ObjectBox uses for MarkEntity: entity id 42, names, cursor factory, id getter
 * and a Property for each stored field. The EntityInfo methods return these constants, and
 * MarkEntityCursor takes its property ids from them. Static fields initialize top to bottom, so
 * __INSTANCE has to precede the properties that reference it.
 */
package com.ralrilor.app.fitness.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * This class represents persistent properties of an Object as fields.
 */
public final class MarkEntity_ implements EntityInfo<MarkEntity> {

    /** The ObjectBox internal ID of this entity class. */
    public static final int __ENTITY_ID = 42;

    /** The entity class. */
    public static final Class<MarkEntity> __ENTITY_CLASS = MarkEntity.class;

    /** The converted DB name of this entity. */
    public static final String __DB_NAME = "MarkEntity";

    /** The name of this entity. */
    static final String __ENTITY_NAME = "MarkEntity";

    /** The {@link io.objectbox.Cursor Cursor} factory for this entity. */
    public static final CursorFactory<MarkEntity> __CURSOR_FACTORY = new MarkEntityCursor.Factory();

    /** Internal utility used to access ID values. */
    public static final MarkEntityIdGetter __ID_GETTER = new MarkEntityIdGetter();

    /**
     * The singleton is passed to every Property below and must already exist when they are built.
     */
    public final static MarkEntity_ __INSTANCE = new MarkEntity_();

    /**
     * Ordinal 0, model id 1, with true marking it as the id property.
     */
    public final static Property<MarkEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * target and cal are floats; the cursor writes them in separate collect calls.
     */
    public final static Property<MarkEntity> target = new Property<>(__INSTANCE, 1, 3, float.class, "target");

    public final static Property<MarkEntity> cal = new Property<>(__INSTANCE, 2, 4, float.class, "cal");

    public final static Property<MarkEntity> markTime = new Property<>(__INSTANCE, 3, 5, long.class, "markTime");

    /**
     * markDate has model id 7 and userId has 6, so the ids do not follow ordinal order; the cursor
     * uses the ids.
     */
    public final static Property<MarkEntity> markDate = new Property<>(__INSTANCE, 4, 7, String.class, "markDate");

    public final static Property<MarkEntity> userId = new Property<>(__INSTANCE, 5, 6, String.class, "userId");

    public final static Property<MarkEntity> syncId = new Property<>(__INSTANCE, 6, 8, long.class, "syncId");

    /**
     * Array order matches the ordinals 0 to 6.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MarkEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        target,
        cal,
        markTime,
        markDate,
        userId,
        syncId
    };

    @Override
    public Property<MarkEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MarkEntity> getIdProperty() {
        return id;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<MarkEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<MarkEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MarkEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /** Reads the ID of an entity. */
    public static final class MarkEntityIdGetter implements IdGetter {
        /**
         * Any object that is not a MarkEntity causes a ClassCastException.
         */
        @Override
        public long getId(Object object) {
            return ((MarkEntity) object).getId();
        }
    }

}
