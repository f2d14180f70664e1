/*
 * Describes StepInfo to ObjectBox: its name, entity id, class, properties, id getter and cursor
 * factory. Each property has an ordinal from 0 to 4 and an id from 1 to 5. The ID property is
 * flagged as the id field. StepInfoCursor reads these property ids when it writes fields. The
 * getters return the static fields, so every caller sees the same instances.
 */
package com.ralrilor.app.fitness.module.step.model.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class StepInfo_ implements EntityInfo<StepInfo> {

    public static final Class<StepInfo> __ENTITY_CLASS = StepInfo.class;

    public static final CursorFactory<StepInfo> __CURSOR_FACTORY = new StepInfoCursor.Factory();

    public static final StepInfoIdGetter ID_GETTER = new StepInfoIdGetter();

    /**
     * Declared before the Property fields because each one is built with INSTANCE; static fields
     * are set in order, so moving this line below them would hand them null.
     */
    public final static StepInfo_ INSTANCE = new StepInfo_();

    /**
     * The true argument marks this as the id property, and getIdProperty returns it.
     */
    public final static Property<StepInfo> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<StepInfo> STEP_COUNT = new Property<>(INSTANCE, 1, 2, float.class, "stepCount");

    public final static Property<StepInfo> TODAY_COUNT = new Property<>(INSTANCE, 2, 3, float.class, "todayCount");

    public final static Property<StepInfo> TIME_MILLIS = new Property<>(INSTANCE, 3, 4, long.class, "timeMillis");

    public final static Property<StepInfo> DATE_TIME = new Property<>(INSTANCE, 4, 5, String.class, "dateTime");

    /**
     * Listed in the same order as the ordinals passed to each Property, 0 to 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StepInfo>[] __ALL_PROPERTIES = new Property[]{
            ID,
            STEP_COUNT,
            TODAY_COUNT,
            TIME_MILLIS,
            DATE_TIME
    };

    @Override
    public String getEntityName() {
        return "StepInfo";
    }

    @Override
    public int getEntityId() {
        return 48;
    }

    @Override
    public Class<StepInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<StepInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<StepInfo> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public Property<StepInfo> getIdProperty() {
        return ID;
    }

    @Override
    public CursorFactory<StepInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "StepInfo";
    }

    /**
     * Reads the id through the entity getter; StepInfoCursor.getId uses this getter too.
     */
    public static final class StepInfoIdGetter implements IdGetter<StepInfo> {
        @Override
        public long getId(StepInfo entity) {
            return entity.getId();
        }
    }

}
