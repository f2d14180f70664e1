/*
 * Describes the Essentials entity to ObjectBox through one shared instance that hands out the
 * cursor factory, the id getter and four property descriptors. EssentialsCursor reads its property
 * ids from here when writing. Each Property takes the owning info, its position in allProperties,
 * its model property id, its Java type and its name. Only idIndex passes the id flag.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity info and properties of {@link Essentials}.
 */
public final class Essentials_ implements EntityInfo<Essentials> {

    public static final Class<Essentials> __ENTITY_CLASS = Essentials.class;

    public static final CursorFactory<Essentials> __CURSOR_FACTORY = new EssentialsCursor.Factory();

    public static final EssentialsIdGetter idGetter = new EssentialsIdGetter();

    /**
     * Must stay above the Property fields. They pass __INSTANCE to their constructors, and static
     * fields initialize in declaration order, so moving it below them would hand them null.
     */
    public static final Essentials_ __INSTANCE = new Essentials_();

    public final static Property<Essentials> idIndex =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Essentials> urlIndex =
            new Property<>(__INSTANCE, 1, 2, String.class, "url");

    /**
     * The model id (4) differs from the ordinal (2). EssentialsCursor writes title under id 4, so
     * the two numbers are not interchangeable.
     */
    public final static Property<Essentials> titleIndex =
            new Property<>(__INSTANCE, 2, 4, String.class, "title");

    public final static Property<Essentials> localIndex =
            new Property<>(__INSTANCE, 3, 3, String.class, "local");

    /**
     * Ordered by ordinal (0 to 3), matching the second constructor argument of each property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Essentials>[] allProperties =
            new Property[]{idIndex, urlIndex, titleIndex, localIndex};

    @Override
    public Property<Essentials> getIdProperty() {
        return idIndex;
    }

    @Override
    public CursorFactory<Essentials> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Essentials> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getEntityName() {
        return "Essentials";
    }

    @Override
    public Property<Essentials>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "Essentials";
    }

    @Override
    public Class<Essentials> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Entity id reported to ObjectBox for this type; Part_ and TrainCourseEntity_ report 32
        // and 28.
        return 30;
    }

    public static final class EssentialsIdGetter implements IdGetter {
        @Override
        public long getId(Object o) {
            // Casts without checking, so passing anything but an Essentials throws
            // ClassCastException.
            return ((Essentials) o).getId();
        }
    }
}
