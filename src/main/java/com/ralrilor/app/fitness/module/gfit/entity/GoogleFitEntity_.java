/*
 * Describes the GoogleFitEntity entity to ObjectBox: its name, entity id, ten properties, which is
 * the id property, how to read an id, and which factory builds its cursor. Every property's id is
 * fixed in the static block. GoogleFitEntityCursor copies these ids into its own constants, so any
 * property added, removed or renumbered here must also change in the cursor's put. Ordinals run 0
 * to 9 and property ids 1 to 10, in the same order as the field list. The two string properties
 * have no converter, so null strings reach the cursor as null.
 */
package com.ralrilor.app.fitness.module.gfit.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.IdGetter;

public final class GoogleFitEntity_ implements EntityInfo<GoogleFitEntity> {

    public static final class GoogleFitEntityIdGetter implements IdGetter<GoogleFitEntity> {

        @Override
        public long getId(GoogleFitEntity entity) {
            // The cursor's getId reads the id through this getter.
            return entity.getId();
        }
    }

    public static final Property<GoogleFitEntity> idProperty;

    public static final Property<GoogleFitEntity> dateProperty;

    public static final Property<GoogleFitEntity> calProperty;

    public static final Property<GoogleFitEntity> stepProperty;

    public static final Property<GoogleFitEntity> speedProperty;

    public static final Property<GoogleFitEntity> durationProperty;

    public static final Property<GoogleFitEntity> distanceProperty;

    public static final Property<GoogleFitEntity> emailProperty;

    public static final Property<GoogleFitEntity> userIdProperty;

    public static final Property<GoogleFitEntity> syncIdProperty;

    public static final Property<GoogleFitEntity>[] allProperties;

    /**
     * instance is set before the static block below, which passes it to each Property; static
     * initialisers run in textual order.
     */
    public static final GoogleFitEntity_ instance=new GoogleFitEntity_();

    public static final Class<GoogleFitEntity> entityClass=GoogleFitEntity.class;

    public static final io.objectbox.internal.CursorFactory<GoogleFitEntity> cursorFactory=new GoogleFitEntityCursor.GoogleFitEntityCursorFactory();

    public static final GoogleFitEntityIdGetter idGetter=new GoogleFitEntityIdGetter();

    static {
        // id is the only property built with the id flag set to true.
        idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
        dateProperty = new Property<>(instance, 1, 2, long.class, "date");
        calProperty = new Property<>(instance, 2, 3, float.class, "cal");
        stepProperty = new Property<>(instance, 3, 4, int.class, "step");
        speedProperty = new Property<>(instance, 4, 5, float.class, "speed");
        durationProperty = new Property<>(instance, 5, 6, int.class, "duration");
        distanceProperty = new Property<>(instance, 6, 7, float.class, "distance");
        emailProperty = new Property<>(instance, 7, 8, String.class, "email");
        userIdProperty = new Property<>(instance, 8, 9, String.class, "userId");
        syncIdProperty = new Property<>(instance, 9, 10, long.class, "syncId");
        // The array lists the properties in ordinal order, which getAllProperties returns
        // unchanged.
        allProperties = new Property[]{
                idProperty,
                dateProperty,
                calProperty,
                stepProperty,
                speedProperty,
                durationProperty,
                distanceProperty,
                emailProperty,
                userIdProperty,
                syncIdProperty
        };
    }

    @Override
    public String getEntityName() {
        // The entity name matches the database name returned by getDbName.
        return "GoogleFitEntity";
    }


    @Override
    public int getEntityId() {
        return 44;
    }

    @Override
    public Property<GoogleFitEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<GoogleFitEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.CursorFactory<GoogleFitEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<GoogleFitEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public Class<GoogleFitEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "GoogleFitEntity";
    }
}
