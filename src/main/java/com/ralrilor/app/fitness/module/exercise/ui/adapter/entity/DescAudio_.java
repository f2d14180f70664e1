/*
 * Static ObjectBox metadata for DescAudio: its names, entity id, cursor factory, id getter and
 * five properties. DescAudioCursor reads the property ids from here, and the store uses the
 * EntityInfo methods to map DescAudio objects. The properties are assigned in a static block that
 * runs after __INSTANCE is built.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import io.objectbox.EntityInfo;

import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DescAudio".
 */
public final class DescAudio_ implements EntityInfo<DescAudio> {

    public static final Class<DescAudio> __ENTITY_CLASS = DescAudio.class;

    public static final io.objectbox.internal.CursorFactory<DescAudio> __CURSOR_FACTORY = new DescAudioCursor.DescAudioCursorFactory();

    public static final DescAudioIdGetter idGetter = new DescAudioIdGetter();
    /**
     * Declared before the static block, so it is already built when the block passes it to each
     * Property.
     */
    public static final DescAudio_ __INSTANCE = new DescAudio_();

    /**
     * These are assigned in the static block below and stay null until that block runs.
     */
    public static final io.objectbox.Property<DescAudio> idProperty;
    public static final io.objectbox.Property<DescAudio> urlProperty;
    public static final io.objectbox.Property<DescAudio> titleProperty;
    public static final io.objectbox.Property<DescAudio> localProperty;
    public static final io.objectbox.Property<DescAudio> durationProperty;
    public static final io.objectbox.Property<DescAudio>[] __ALL_PROPERTIES;

    @Override
    public String getEntityName() {
        return "DescAudio";
    }

    @Override
    public io.objectbox.internal.CursorFactory<DescAudio> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DescAudio> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getDbName() {
        return "DescAudio";
    }

    @Override
    public int getEntityId() {
        return 49;
    }

    @Override
    public io.objectbox.Property<DescAudio>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<DescAudio> getIdProperty() {
        return idProperty;
    }

    @Override
    public Class<DescAudio> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static {
        // Ordinals run 0 to 4 and property ids 1 to 5; the true flag marks id as the id property
        // that getIdProperty returns.
        idProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id"));
        urlProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 1, 2, String.class, "url"));
        titleProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 2, 3, String.class, "title"));
        localProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 3, 4, String.class, "local"));
        durationProperty = (io.objectbox.Property)(new io.objectbox.Property(__INSTANCE, 4, 5, Float.TYPE, "duration"));
        // Array position matches each property's ordinal.
        __ALL_PROPERTIES = new io.objectbox.Property[]{idProperty, urlProperty, titleProperty, localProperty, durationProperty};
    }

    /**
     * Casts to DescAudio, so an object of any other type throws ClassCastException.
     */
    public static final class DescAudioIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return ((DescAudio) object).getId();
        }
    }
}
