/*
 * Describes the CapSwitchDao entity to ObjectBox: its class, its name, entity id 47, four property
 * descriptors, and the cursor factory and id getter the store uses to write objects and identify
 * them. CapSwitchDaoCursor reads its property ids from these descriptors, so the id sent for each
 * field in put comes from here.
 */
package com.ralrilor.app.fitness.module.water.model.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CapSwitchDao_ implements EntityInfo<CapSwitchDao> {


    @Override
    public Class<CapSwitchDao> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "CapSwitchDao";
    }

    @Override
    public String getDbName() {
        return "CapSwitchDao";
    }

    @Override
    public int getEntityId() {
        return 47;
    }

    @Override
    public Property<CapSwitchDao>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<CapSwitchDao> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<CapSwitchDao> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<CapSwitchDao> getIdGetter() {
        return idGetter;
    }


    public final static Class<CapSwitchDao> entityClass = CapSwitchDao.class;

    public final static CursorFactory<CapSwitchDao> cursorFactory = new CapSwitchDaoCursor.CapSwitchDaoCursorFactory();

    public final static CapSwitchDao_.CapSwitchDaoIdGetter idGetter = new CapSwitchDao_.CapSwitchDaoIdGetter();

    /**
     * INSTANCE must be created before the Property fields below, because each one passes it to its
     * constructor. Static fields initialise in textual order, so placing it lower would hand them
     * null.
     */
    public final static CapSwitchDao_ INSTANCE = new CapSwitchDao_();


    /**
     * The arguments are ordinal, property id, Java type and name. The extra true and "id" mark
     * this property as the primary key and give its database name.
     */
    public final static Property<CapSwitchDao> id = new Property<CapSwitchDao>(INSTANCE, 0, 1, long.class, "id", true, "id");


    public final static Property<CapSwitchDao> capType = new Property<CapSwitchDao>(INSTANCE, 1, 2, int.class, "capType");


    public final static Property<CapSwitchDao> capValue = new Property<CapSwitchDao>(INSTANCE, 2, 3, int.class, "capValue");


    public final static Property<CapSwitchDao> isSelected = new Property<CapSwitchDao>(INSTANCE, 3, 4, boolean.class, "isSelected");

    /**
     * The array order follows ordinals 0 to 3. It must come after the properties, or it would
     * capture nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CapSwitchDao>[] allProperties = new Property[]{
            id,
            capType,
            capValue,
            isSelected
    };



    public static final class CapSwitchDaoIdGetter implements IdGetter<CapSwitchDao> {
        @Override
        public long getId(CapSwitchDao object) {
            return (long) object.getId();
        }
    }

}
