/*
 * Holds the ObjectBox metadata for DailyWaterDao: entity id 46, one name used as both entity name
 * and database name, three property descriptors (id, date and waterVolume), and the cursor factory
 * and id getter the store calls. DailyWaterDaoCursor copies each descriptor's id into its put
 * call.
 */
package com.ralrilor.app.fitness.module.water.model.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DailyWaterDao_ implements EntityInfo<DailyWaterDao> {


    @Override
    public Class<DailyWaterDao> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "DailyWaterDao";
    }

    @Override
    public String getDbName() {
        return "DailyWaterDao";
    }

    @Override
    public int getEntityId() {
        return 46;
    }

    @Override
    public Property<DailyWaterDao>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<DailyWaterDao> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<DailyWaterDao> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<DailyWaterDao> getIdGetter() {
        return idGetter;
    }


    public final static Class<DailyWaterDao> entityClass = DailyWaterDao.class;

    public final static CursorFactory<DailyWaterDao> cursorFactory = new DailyWaterDaoCursor.DailyWaterDaoCursorFactory();

    public final static DailyWaterDao_.DailyWaterDaoIdGetter idGetter = new DailyWaterDao_.DailyWaterDaoIdGetter();

    /**
     * INSTANCE sits after cursorFactory and idGetter but before the properties, which take it as
     * their owner. Placed any lower, it would still be null when they are built.
     */
    public final static DailyWaterDao_ INSTANCE = new DailyWaterDao_();


    public final static Property<DailyWaterDao> id = new Property<DailyWaterDao>(INSTANCE, 0, 1, long.class, "id", true, "id");


    /**
     * date is a long with ordinal 1 and property id 2.
     */
    public final static Property<DailyWaterDao> date = new Property<DailyWaterDao>(INSTANCE, 1, 2, long.class, "date");


    public final static Property<DailyWaterDao> waterVolume = new Property<DailyWaterDao>(INSTANCE, 2, 3, int.class, "waterVolume");

    /**
     * The properties are listed in ordinal order 0, 1, 2, and getAllProperties returns this array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DailyWaterDao>[] allProperties = new Property[]{
            id,
            date,
            waterVolume
    };



    public static final class DailyWaterDaoIdGetter implements IdGetter<DailyWaterDao> {
        @Override
        public long getId(DailyWaterDao object) {
            return (long) object.getId();
        }
    }

}
