package com.ralrilor.app.fitness.arms.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import y.a.f.b;

/**
 * 实体元信息
 */
public final class KVStringDao_ implements EntityInfo<KVStringDao> {

    public final static Class<KVStringDao> __ENTITY_CLASS = KVStringDao.class;
    public final static y.a.f.a<KVStringDao> __CURSOR_FACTORY = new KVStringDaoCursor.Factory();
    public final static IdGetter __ID_GETTER = new IdGetter();

    public final static KVStringDao_ INSTANCE = new KVStringDao_();

    /**
     * The second argument is the position in __ALL_PROPERTIES, from 0 to 3. Keep the array in that
     * order.
     */
    public final static Property<KVStringDao> id = new Property<KVStringDao>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<KVStringDao> key = new Property<KVStringDao>(INSTANCE, 1, 2, String.class, "key");
    /**
     * value is String.class here, so the cursor handles it like key and userID, as a string that
     * may be null.
     */
    public final static Property<KVStringDao> value = new Property<KVStringDao>(INSTANCE, 2, 3, String.class, "value");
    public final static Property<KVStringDao> userID = new Property<KVStringDao>(INSTANCE, 3, 4, String.class, "userID");


    @SuppressWarnings("unchecked")
    public final static Property<KVStringDao>[] __ALL_PROPERTIES = new Property[]{id, key, value, userID};


    @Override
    public Class<KVStringDao> z() {
        return __ENTITY_CLASS;
    }

    @Override
    public String g() {
        return "KVStringDao";
    }


    /**
     * Each KV entity returns its own constant here, and this one is 38.
     */
    @Override
    public int u() {
        return 38;
    }

    @Override
    public y.a.f.a<KVStringDao> i() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b<KVStringDao> m() {
        return __ID_GETTER;
    }

    @Override
    public Property<KVStringDao>[] y() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns the same name as g(), so keep the two equal.
     */
    @Override
    public String q() {
        return "KVStringDao";
    }


    public static final class IdGetter implements b<KVStringDao> {
        @Override
        public long a(KVStringDao object) {
            return object.getId();
        }
    }

}
