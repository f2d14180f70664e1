/*
 * Describes SplashDataInfo to ObjectBox: its class, names, entity id, its five properties, which
 * one is the id, how to read the id, and which cursor factory to use. The store queries this
 * through the EntityInfo getters. SplashDataInfoCursor takes the property ids and the id getter
 * directly from the static fields.
 */
package com.ralrilor.app.fitness.module.home.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity [SplashDataInfo].
 *
 */
public final class SplashDataInfo_ implements EntityInfo<SplashDataInfo> {

    public final static Class<SplashDataInfo> entityClass = SplashDataInfo.class;

    public static final CursorFactory<SplashDataInfo> __CURSOR_FACTORY = new SplashDataInfoCursor.Factory();

    public final static SplashDataInfoIdGetter __ID_GETTER = new SplashDataInfoIdGetter();

    /**
     * Declared before the Property fields because their initializers pass it in as the owning
     * entity info.
     */
    public final static SplashDataInfo_ __INSTANCE = new SplashDataInfo_();

    /**
     * Arguments are owner, ordinal, property id, type and name; the id property adds true to flag
     * it as the id, plus its stored name "id".
     */
    public final static Property<SplashDataInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 but property id 7: ordinals follow the order of __ALL_PROPERTIES, while the ids
     * are what SplashDataInfoCursor passes to collect, so the two numbers do not have to match.
     */
    public final static Property<SplashDataInfo> slogan = new Property<>(__INSTANCE, 1, 7, String.class, "slogan");

    public final static Property<SplashDataInfo> url = new Property<>(__INSTANCE, 2, 4, String.class, "url");

    public final static Property<SplashDataInfo> key = new Property<>(__INSTANCE, 3, 5, String.class, "key");

    public final static Property<SplashDataInfo> md5 = new Property<>(__INSTANCE, 4, 6, String.class, "md5");

    /**
     * Order here sets the ordinals 0 to 4 given above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SplashDataInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            slogan,
            url,
            key,
            md5
    };

    @SuppressWarnings("unchecked")
    public final static Property<SplashDataInfo> __ID_PROPERTY = (Property) id;

    @Override
    public Class<SplashDataInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "SplashDataInfo";
    }

    @Override
    public int getEntityId() {
        return 51;
    }

    @Override
    public String getDbName() {
        return "SplashDataInfo";
    }

    @Override
    public Property<SplashDataInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SplashDataInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SplashDataInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SplashDataInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returned by getIdGetter and used by SplashDataInfoCursor.getId to read an object's id
     * through its getter.
     */
    public static final class SplashDataInfoIdGetter implements IdGetter<SplashDataInfo> {
        @Override
        public long getId(SplashDataInfo object) {
            return object.getId();
        }
    }
}
