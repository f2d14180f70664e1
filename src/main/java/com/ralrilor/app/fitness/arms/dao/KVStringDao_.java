/*
 * Supplies ObjectBox with the description of KVStringDao: the entity class, name and fixed entity
 * ID, the four stored properties, and the factory and ID getter that the store uses to write and
 * identify entities. INSTANCE is the shared metadata object. The properties refer to it,
 * KVStringDaoCursor passes it to its superclass, and the cursor's static property IDs come from
 * these Property fields.
 */
package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;

/**
 * 实体元信息
 */
public final class KVStringDao_ implements EntityInfo<KVStringDao> {

    public final static Class<KVStringDao> __ENTITY_CLASS = KVStringDao.class;
    public final static CursorFactory<KVStringDao> __CURSOR_FACTORY = new KVStringDaoCursor.Factory();
    public final static IdGetter __ID_GETTER = new IdGetter();

    /**
     * This must stay above the Property fields. They receive INSTANCE while statics initialize in
     * text order, and they would otherwise receive null.
     */
    public final static KVStringDao_ INSTANCE = new KVStringDao_();

    /**
     * The arguments are ordinal, property ID, type and name. id is ordinal 0 with ID 1, and true
     * marks it as the ID property. key, value and userID are all String.class, matching the three
     * string slots the cursor uses.
     */
    public final static Property<KVStringDao> id = new Property<KVStringDao>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<KVStringDao> key = new Property<KVStringDao>(INSTANCE, 1, 2, String.class, "key");
    public final static Property<KVStringDao> value = new Property<KVStringDao>(INSTANCE, 2, 3, String.class, "value");
    public final static Property<KVStringDao> userID = new Property<KVStringDao>(INSTANCE, 3, 4, String.class, "userID");


    /**
     * Kept in ordinal order, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<KVStringDao>[] __ALL_PROPERTIES = new Property[]{id, key, value, userID};


    @Override
    public Class<KVStringDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "KVStringDao";
    }


    /**
     * A fixed entity number returned on every call.
     */
    @Override
    public int getEntityId() {
        return 38;
    }

    @Override
    public CursorFactory<KVStringDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<KVStringDao> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<KVStringDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * This is the same object that __ALL_PROPERTIES holds first.
     */
    @Override
    public Property<KVStringDao> getIdProperty() {
        return id;
    }

    /**
     * Returns the same name as getEntityName(), so keep the two equal.
     */
    @Override
    public String getDbName() {
        return "KVStringDao";
    }


    /**
     * Returns the ID stored on the entity. KVStringDaoCursor reaches it through __ID_GETTER.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<KVStringDao> {
        @Override
        public long getId(KVStringDao object) {
            return object.getId();
        }
    }

}
