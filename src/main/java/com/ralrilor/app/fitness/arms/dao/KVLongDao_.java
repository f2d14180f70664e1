/*
 * Holds ObjectBox's metadata for KVLongDao: the entity class, name and fixed entity ID, the four
 * stored properties, and the factory and ID getter the store relies on. INSTANCE is shared. The
 * properties refer to it, KVLongDaoCursor passes it up to its superclass, and the cursor reads its
 * static property IDs from these Property fields.
 */
package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;

/**
 * 实体元信息
 */
public final class KVLongDao_ implements EntityInfo<KVLongDao> {

    public final static Class<KVLongDao> __ENTITY_CLASS = KVLongDao.class;
    public final static CursorFactory<KVLongDao> __CURSOR_FACTORY = new KVLongDaoCursor.Factory();
    public final static IdGetter __ID_GETTER = new IdGetter();

    /**
     * This is declared before the Property fields because static initialization runs top to
     * bottom; below them, each Property would be built with a null INSTANCE.
     */
    public final static KVLongDao_ INSTANCE = new KVLongDao_();

    /**
     * The arguments are ordinal, property ID, type and name. id is ordinal 0 with ID 1, and true
     * marks it as the ID property. value uses long.class, matching the long slot the cursor fills.
     */
    public final static Property<KVLongDao> id = new Property<KVLongDao>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<KVLongDao> key = new Property<KVLongDao>(INSTANCE, 1, 2, String.class, "key");
    public final static Property<KVLongDao> value = new Property<KVLongDao>(INSTANCE, 2, 3, long.class, "value");
    public final static Property<KVLongDao> userID = new Property<KVLongDao>(INSTANCE, 3, 4, String.class, "userID");


    /**
     * Listed by ordinal, with id at index 0.
     */
    @SuppressWarnings("unchecked")
    public final static Property<KVLongDao>[] __ALL_PROPERTIES = new Property[]{id, key, value, userID};


    @Override
    public Class<KVLongDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "KVLongDao";
    }


    /**
     * A fixed entity number, the same on every call.
     */
    @Override
    public int getEntityId() {
        return 41;
    }

    @Override
    public CursorFactory<KVLongDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<KVLongDao> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<KVLongDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<KVLongDao> getIdProperty() {
        return id;
    }

    /**
     * Returns the same name as getEntityName(), so keep the two equal.
     */
    @Override
    public String getDbName() {
        return "KVLongDao";
    }


    /**
     * Returns the ID held by the entity. KVLongDaoCursor.getId calls it through __ID_GETTER.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<KVLongDao> {
        @Override
        public long getId(KVLongDao object) {
            return object.getId();
        }
    }

}
