/*
 * Static ObjectBox metadata for Audio: its names, entity id, cursor factory, id getter and five
 * properties. AudioCursor reads the property ids from here, and the store uses the EntityInfo
 * methods to map Audio objects. The properties are assigned in a static block after __INSTANCE is
 * built.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import io.objectbox.EntityInfo;

import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Audio".
 */
public final class Audio_ implements EntityInfo<Audio> {

    public static final Class<Audio> __ENTITY_CLASS = Audio.class;

    public static final io.objectbox.internal.CursorFactory<Audio> __CURSOR_FACTORY = new AudioCursor.AudioCursorFactory();

    public static final AudioIdGetter idGetter = new AudioIdGetter();
    /**
     * Declared before the static block, so it is already built when the block passes it to each
     * Property.
     */
    public static final Audio_ __INSTANCE = new Audio_();

    /**
     * These are assigned in the static block below and stay null until that block runs.
     */
    public static final io.objectbox.Property<Audio> idProperty;
    public static final io.objectbox.Property<Audio> urlProperty;
    public static final io.objectbox.Property<Audio> titleProperty;
    public static final io.objectbox.Property<Audio> localProperty;
    public static final io.objectbox.Property<Audio> durationProperty;
    public static final io.objectbox.Property<Audio>[] __ALL_PROPERTIES;

    @Override
    public String getEntityName() {
        return "Audio";
    }

    @Override
    public io.objectbox.internal.CursorFactory<Audio> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Audio> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getDbName() {
        return "Audio";
    }

    @Override
    public int getEntityId() {
        return 29;
    }

    @Override
    public io.objectbox.Property<Audio>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Audio> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<Audio> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static {
        // Ordinals run 0 to 4 and property ids 1 to 5; the true flag marks id as the id property.
        idProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id"));
        urlProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 1, 2, String.class, "url"));
        titleProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 2, 3, String.class, "title"));
        localProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 3, 4, String.class, "local"));
        durationProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 4, 5, Float.TYPE, "duration"));
        // Array position matches each property's ordinal.
        __ALL_PROPERTIES = new io.objectbox.Property[]{idProperty, urlProperty, titleProperty, localProperty, durationProperty};
    }

    /**
     * Casts to Audio, so an object of any other type throws ClassCastException.
     */
    public static final class AudioIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return ((Audio) object).getId();
        }
    }
}
