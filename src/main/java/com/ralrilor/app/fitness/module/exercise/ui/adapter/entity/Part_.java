/*
 * Describes the Part entity to ObjectBox through one shared instance that supplies the cursor
 * factory, the id getter and three property descriptors. PartCursor copies the url and local
 * property ids from here. Each Property takes the owning info, its ordinal in allProperties, its
 * model property id, its Java type and its name; the id flag marks idIndex as the key.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity info and properties of {@link Part}.
 */
public final class Part_ implements EntityInfo<Part> {

    public static final Class<Part> __ENTITY_CLASS = Part.class;

    public static final CursorFactory<Part> __CURSOR_FACTORY = new PartCursor.Factory();

    public static final PartIdGetter idGetter = new PartIdGetter();

    /**
     * Declared before the Property fields because they receive it in their constructors, and
     * static fields initialize top to bottom.
     */
    public static final Part_ __INSTANCE = new Part_();

    public final static Property<Part> idIndex =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 but model id 3; PartCursor writes url under id 3.
     */
    public final static Property<Part> urlIndex =
            new Property<>(__INSTANCE, 1, 3, String.class, "url");

    public final static Property<Part> localIndex =
            new Property<>(__INSTANCE, 2, 4, String.class, "local");

    @SuppressWarnings("unchecked")
    public final static Property<Part>[] allProperties =
            new Property[]{idIndex, urlIndex, localIndex};

    @Override
    public Property<Part> getIdProperty() {
        return idIndex;
    }

    @Override
    public CursorFactory<Part> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Part> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getEntityName() {
        return "Part";
    }

    @Override
    public Property<Part>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "Part";
    }

    @Override
    public Class<Part> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Entity id reported to ObjectBox for this type.
        return 32;
    }

    public static final class PartIdGetter implements IdGetter {
        @Override
        public long getId(Object o) {
            // An argument that is not a Part throws ClassCastException from this cast.
            return ((Part) o).getId();
        }
    }
}
