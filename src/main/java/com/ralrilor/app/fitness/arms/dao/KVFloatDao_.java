package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import y.a.f.b;

/**
 * 实体元信息
 */
public final class KVFloatDao_ implements EntityInfo<KVFloatDao> {

    public final static Class<KVFloatDao> __ENTITY_CLASS = KVFloatDao.class;
    public final static y.a.f.a<KVFloatDao> __CURSOR_FACTORY = new KVFloatDaoCursor.Factory();
    public final static IdGetter __ID_GETTER = new IdGetter();

    public final static KVFloatDao_ INSTANCE = new KVFloatDao_();

    /**
     * The second argument matches the position in __ALL_PROPERTIES, from 0 to 3. Keep both in
     * step.
     */
    public final static Property<KVFloatDao> id = new Property<KVFloatDao>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<KVFloatDao> key = new Property<KVFloatDao>(INSTANCE, 1, 2, String.class, "key");
    /**
     * value is declared float.class, matching the float slot KVFloatDaoCursor writes it to.
     */
    public final static Property<KVFloatDao> value = new Property<KVFloatDao>(INSTANCE, 2, 3, float.class, "value");
    public final static Property<KVFloatDao> userID = new Property<KVFloatDao>(INSTANCE, 3, 4, String.class, "userID");


    @SuppressWarnings("unchecked")
    public final static Property<KVFloatDao>[] __ALL_PROPERTIES = new Property[]{id, key, value, userID};


    @Override
    public Class<KVFloatDao> z() {
        return __ENTITY_CLASS;
    }

    @Override
    public String g() {
        return "KVFloatDao";
    }


    /**
     * Each KV entity returns its own constant here, and this one is 39.
     */
    @Override
    public int u() {
        return 39;
    }

    @Override
    public y.a.f.a<KVFloatDao> i() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b<KVFloatDao> m() {
        return __ID_GETTER;
    }

    @Override
    public Property<KVFloatDao>[] y() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns the same name as g(), so keep both equal.
     */
    @Override
    public String q() {
        return "KVFloatDao";
    }


    public static final class IdGetter implements b<KVFloatDao> {
        @Override
        public long a(KVFloatDao object) {
            return object.getId();
        }
    }

}
