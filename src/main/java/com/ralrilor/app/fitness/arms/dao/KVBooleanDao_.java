/*
 * Describes the KVBooleanDao entity to ObjectBox: its class, name, fixed entity ID and four stored
 * properties, plus the cursor factory and ID getter the store uses. One INSTANCE carries this
 * metadata. Each Property refers back to it, KVBooleanDaoCursor passes it to its superclass, and
 * the cursor's static fields read their property IDs from the Property fields declared here.
 */
package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;

/**
 * 实体元信息
 */
public final class KVBooleanDao_ implements EntityInfo<KVBooleanDao> {

    public final static Class<KVBooleanDao> __ENTITY_CLASS = KVBooleanDao.class;
    public final static CursorFactory<KVBooleanDao> __CURSOR_FACTORY = new KVBooleanDaoCursor.Factory();
    public final static IdGetter __ID_GETTER = new IdGetter();

    /**
     * Static initializers run in text order, so INSTANCE must stay above the Property fields that
     * receive it; if it were moved below them, each Property would get null.
     */
    public final static KVBooleanDao_ INSTANCE = new KVBooleanDao_();

    /**
     * The arguments are ordinal, property ID, Java type and name. id has ordinal 0 and ID 1, and
     * the true flag marks it as the ID property, with "id" as its database name.
     */
    public final static Property<KVBooleanDao> id = new Property<KVBooleanDao>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<KVBooleanDao> key = new Property<KVBooleanDao>(INSTANCE, 1, 2, String.class, "key");
    public final static Property<KVBooleanDao> value = new Property<KVBooleanDao>(INSTANCE, 2, 3, boolean.class, "value");
    public final static Property<KVBooleanDao> userID = new Property<KVBooleanDao>(INSTANCE, 3, 4, String.class, "userID");


    /**
     * Lists the properties in ordinal order, 0 to 3, with id first.
     */
    @SuppressWarnings("unchecked")
    public final static Property<KVBooleanDao>[] __ALL_PROPERTIES = new Property[]{id, key, value, userID};


    @Override
    public Class<KVBooleanDao> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "KVBooleanDao";
    }


    /**
     * Returns a fixed number on every call; the four KV entities use 37, 38, 39 and 41.
     */
    @Override
    public int getEntityId() {
        return 37;
    }

    @Override
    public CursorFactory<KVBooleanDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<KVBooleanDao> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<KVBooleanDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<KVBooleanDao> getIdProperty() {
        // Returns the same Property object that __ALL_PROPERTIES lists first.
        return id;
    }

    /**
     * Returns the same name as getEntityName(), so keep the two equal.
     */
    @Override
    public String getDbName() {
        return "KVBooleanDao";
    }


    /**
     * A stateless reader that returns the entity's own ID. KVBooleanDaoCursor.getId goes through
     * the single instance held in __ID_GETTER.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<KVBooleanDao> {
        @Override
        public long getId(KVBooleanDao object) {
            return object.getId();
        }
    }

}
