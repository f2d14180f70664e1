/*
 * Gives ObjectBox the metadata for KVFloatDao: the entity class, name and fixed entity ID, the
 * four stored properties, and the factory and ID getter the store calls. INSTANCE is the single
 * carrier. The Property fields point to it, KVFloatDaoCursor hands it to its superclass, and the
 * cursor's static property IDs are read from the fields here.
 */
package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;

/**
 * 实体元信息
 */
public final class KVFloatDao_ implements EntityInfo<KVFloatDao> {

    public final static Class<KVFloatDao> __ENTITY_CLASS = KVFloatDao.class;
    public final static CursorFactory<KVFloatDao> __CURSOR_FACTORY = new KVFloatDaoCursor.Factory();
    public final static IdGetter __ID_GETTER = new IdGetter();

    /**
     * This must come before the Property fields, because they receive INSTANCE during text-order
     * static initialization and would otherwise get null.
     */
    public final static KVFloatDao_ INSTANCE = new KVFloatDao_();

    /**
     * The arguments are ordinal, property ID, type and name. id has ordinal 0 and ID 1, and true
     * marks it as the ID property. value is declared as float.class, which matches the float slot
     * the cursor writes.
     */
    public final static Property<KVFloatDao> id = new Property<KVFloatDao>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<KVFloatDao> key = new Property<KVFloatDao>(INSTANCE, 1, 2, String.class, "key");
    public final static Property<KVFloatDao> value = new Property<KVFloatDao>(INSTANCE, 2, 3, float.class, "value");
    public final static Property<KVFloatDao> userID = new Property<KVFloatDao>(INSTANCE, 3, 4, String.class, "userID");


    /**
     * Kept in ordinal order, so each property's position equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<KVFloatDao>[] __ALL_PROPERTIES = new Property[]{id, key, value, userID};


    @Override
    public Class<KVFloatDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "KVFloatDao";
    }


    /**
     * A fixed entity number returned on every call.
     */
    @Override
    public int getEntityId() {
        return 39;
    }

    @Override
    public CursorFactory<KVFloatDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<KVFloatDao> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<KVFloatDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<KVFloatDao> getIdProperty() {
        return id;
    }

    /**
     * Returns the same name as getEntityName(), so keep both equal.
     */
    @Override
    public String getDbName() {
        return "KVFloatDao";
    }


    /**
     * Returns whatever ID the entity currently holds. KVFloatDaoCursor reaches it through
     * __ID_GETTER.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<KVFloatDao> {
        @Override
        public long getId(KVFloatDao object) {
            return object.getId();
        }
    }

}
