/*
 * Supplies ObjectBox with the WaterInfo entity's metadata: its class, the name "WaterInfo" for
 * both entity and database, entity id 45, eleven property descriptors, and the cursor factory and
 * id getter the store uses to create WaterInfoCursor and read ids. WaterInfoCursor takes each
 * field's property id from these descriptors. The userId descriptor names the converter applied
 * when that field is written.
 */
package com.ralrilor.app.fitness.module.water.model.dao;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class WaterInfo_ implements EntityInfo<WaterInfo> {


    @Override
    public Class<WaterInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "WaterInfo";
    }

    @Override
    public String getDbName() {
        return "WaterInfo";
    }

    @Override
    public int getEntityId() {
        return 45;
    }

    @Override
    public Property<WaterInfo>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<WaterInfo> getIdProperty() {
        return id;
    }

    @Override
    public CursorFactory<WaterInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<WaterInfo> getIdGetter() {
        return idGetter;
    }


    public final static Class<WaterInfo> entityClass = WaterInfo.class;

    public final static CursorFactory<WaterInfo> cursorFactory = new WaterInfoCursor.WaterInfoCursorFactory();

    public final static WaterInfo_.WaterInfoIdGetter idGetter = new WaterInfo_.WaterInfoIdGetter();

    /**
     * INSTANCE must stay above the Property fields, because each one is built with it. Static
     * fields initialise top to bottom, so a lower position would give them null.
     */
    public final static WaterInfo_ INSTANCE = new WaterInfo_();


    public final static Property<WaterInfo> id = new Property<WaterInfo>(INSTANCE, 0, 1, long.class, "id", true, "id");


    /**
     * The trailing arguments name NullToEmptyStringConverter as this field's converter and
     * String.class as its stored type.
     */
    public final static Property<WaterInfo> userId = new Property<WaterInfo>(INSTANCE, 1, 2, String.class, "userId", false, "userId", NullToEmptyStringConverter.class, String.class);


    public final static Property<WaterInfo> remindEnable = new Property<WaterInfo>(INSTANCE, 2, 3, boolean.class, "remindEnable");


    public final static Property<WaterInfo> remindPlan = new Property<WaterInfo>(INSTANCE, 3, 4, int.class, "remindPlan");


    /**
     * From here on, ordinal and property id no longer match. remindPlanIndex sits at ordinal 4
     * with id 9, remindPlanStartMillis at 6 with id 10, and drinkGoal at 9 with id 7. The id the
     * cursor sends therefore cannot be worked out from a field's position.
     */
    public final static Property<WaterInfo> remindPlanIndex = new Property<WaterInfo>(INSTANCE, 4, 9, int.class, "remindPlanIndex");


    public final static Property<WaterInfo> remindPlanStart = new Property<WaterInfo>(INSTANCE, 5, 5, String.class, "remindPlanStart");


    public final static Property<WaterInfo> remindPlanStartMillis = new Property<WaterInfo>(INSTANCE, 6, 10, long.class, "remindPlanStartMillis");


    public final static Property<WaterInfo> remindPlanEnd = new Property<WaterInfo>(INSTANCE, 7, 6, String.class, "remindPlanEnd");


    public final static Property<WaterInfo> remindPlanEndMillis = new Property<WaterInfo>(INSTANCE, 8, 11, long.class, "remindPlanEndMillis");


    public final static Property<WaterInfo> drinkGoal = new Property<WaterInfo>(INSTANCE, 9, 7, float.class, "drinkGoal");


    public final static Property<WaterInfo> drinkUnit = new Property<WaterInfo>(INSTANCE, 10, 8, int.class, "drinkUnit");

    /**
     * Each property's array position equals its ordinal, 0 to 10. The array must follow all eleven
     * fields, or it would hold nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<WaterInfo>[] allProperties = new Property[]{
            id,
            userId,
            remindEnable,
            remindPlan,
            remindPlanIndex,
            remindPlanStart,
            remindPlanStartMillis,
            remindPlanEnd,
            remindPlanEndMillis,
            drinkGoal,
            drinkUnit
    };



    /**
     * Reads the id through getId. WaterInfoCursor.getId uses it, and getIdGetter returns it.
     */
    public static final class WaterInfoIdGetter implements IdGetter<WaterInfo> {
        @Override
        public long getId(WaterInfo object) {
            return (long) object.getId();
        }
    }

}
