/*
 * Static metadata that ObjectBox uses for CustomTrainEntity: its entity id, names, cursor factory,
 * id getter and one Property per stored field. Each EntityInfo method just returns one of these
 * constants. CustomTrainEntityCursor reads its property ids from the Property fields here. Java
 * runs static initializers top to bottom, so the declaration order below matters.
 */
package com.ralrilor.app.fitness.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * This class represents persistent properties of an Object as fields.
 */
public final class CustomTrainEntity_ implements EntityInfo<CustomTrainEntity> {

    /** The ObjectBox internal ID of this entity class. */
    public static final int __ENTITY_ID = 53;

    /** The entity class. */
    public static final Class<CustomTrainEntity> __ENTITY_CLASS = CustomTrainEntity.class;

    /** The converted DB name of this entity used internally. */
    public static final String __DB_NAME = "CustomTrainEntity";

    /** The name of this entity. */
    static final String __ENTITY_NAME = "CustomTrainEntity";

    /** The {@link io.objectbox.Cursor Cursor} factory for this entity. */
    public static final CursorFactory<CustomTrainEntity> __CURSOR_FACTORY = new CustomTrainEntityCursor.Factory();

    /** Internal utility used to access ID values. */
    public static final CustomTrainEntityIdGetter __ID_GETTER = new CustomTrainEntityIdGetter();

    /**
     * This must be declared before the Property fields, because each one receives __INSTANCE; a
     * later declaration would pass null.
     */
    public final static CustomTrainEntity_ __INSTANCE = new CustomTrainEntity_();

    /**
     * The arguments are the owner, ordinal 0, model property id 1, Java type, field name, true to
     * mark this as the id property, and the database name.
     */
    public final static Property<CustomTrainEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinals follow the declaration order (1 to 5), but the model ids (3, 12, 10, 9, 11) do not;
     * the cursor passes the ids, not the ordinals, to native code.
     */
    public final static Property<CustomTrainEntity> categoryCode = new Property<>(__INSTANCE, 1, 3, String.class, "categoryCode");

    public final static Property<CustomTrainEntity> trainName = new Property<>(__INSTANCE, 2, 12, String.class, "trainName");

    public final static Property<CustomTrainEntity> trainId = new Property<>(__INSTANCE, 3, 10, String.class, "trainId");

    public final static Property<CustomTrainEntity> recordId = new Property<>(__INSTANCE, 4, 9, String.class, "recordId");

    public final static Property<CustomTrainEntity> isSyn = new Property<>(__INSTANCE, 5, 11, boolean.class, "isSyn");

    /**
     * Array positions match each property's ordinal, from id at 0 to isSyn at 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CustomTrainEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        categoryCode,
        trainName,
        trainId,
        recordId,
            isSyn
    };

    @Override
    public Property<CustomTrainEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CustomTrainEntity> getIdProperty() {
        // The long id field is the one put reads through getId and fills via setId.
        return id;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CustomTrainEntity> getEntityClass() {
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
    public CursorFactory<CustomTrainEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CustomTrainEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /** Reads the ID of an entity. */
    public static final class CustomTrainEntityIdGetter implements IdGetter {
        /**
         * The cast throws ClassCastException for any object that is not a CustomTrainEntity.
         */
        @Override
        public long getId(Object object) {
            return ((CustomTrainEntity) object).getId();
        }
    }

}
