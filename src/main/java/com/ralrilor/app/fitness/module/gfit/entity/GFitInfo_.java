/*
 * Describes the GFitInfo entity to ObjectBox: its name, entity id, seven properties, id property,
 * id getter and cursor factory. The static block builds each Property from its ordinal position
 * and its property id. GFitInfoCursor reads the ids from these fields, so the two files must
 * change together. Ordinal and id follow different sequences here. userId is sixth by ordinal but
 * carries id 5, while weight and height carry 6 and 7.
 */
package com.ralrilor.app.fitness.module.gfit.entity;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.IdGetter;

public final class GFitInfo_ implements EntityInfo<GFitInfo> {

    public static final Property<GFitInfo> idProperty;
    public static final Property<GFitInfo> timeProperty;
    public static final Property<GFitInfo> caloriesProperty;
    public static final Property<GFitInfo> stepProperty;
    public static final Property<GFitInfo> weightProperty;
    public static final Property<GFitInfo> heightProperty;
    public static final Property<GFitInfo> userIdProperty;
    public static final Property<GFitInfo>[] allProperties;
    /**
     * instance is set before the static block below, which passes it to every Property; Java runs
     * static initialisers in textual order.
     */
    public static final GFitInfo_ instance=new GFitInfo_();
    public static final Class<GFitInfo> entityClass=GFitInfo.class;
    public static final io.objectbox.internal.CursorFactory<GFitInfo> cursorFactory=new GFitInfoCursor.GFitInfoCursorFactory();

    public static final GFitInfoIdGetter idGetter=new GFitInfoIdGetter();

    static 
    {
        // Only the id property is built with the id flag set to true.
        idProperty = new Property<GFitInfo>(instance, 0, 1, long.class, "id", true, "id");
        timeProperty = new Property<GFitInfo>(instance, 1, 2, int.class, "time");
        caloriesProperty = new Property<GFitInfo>(instance, 2, 3, float.class, "calories");
        stepProperty = new Property<GFitInfo>(instance, 3, 4, int.class, "step");
        weightProperty = new Property<GFitInfo>(instance, 4, 6, float.class, "weight");
        heightProperty = new Property<GFitInfo>(instance, 5, 7, float.class, "height");
        // userId is declared with NullToEmptyStringConverter and a String database type, and the
        // cursor applies the same converter before writing.
        userIdProperty = new Property<GFitInfo>(instance, 6, 5, String.class, "userId", false, "userId", NullToEmptyStringConverter.class, String.class);

        // The array lists the properties in ordinal order, 0 through 6.
        allProperties=new Property[]{
                idProperty,
                timeProperty,
                caloriesProperty,
                stepProperty,
                weightProperty,
                heightProperty,
                userIdProperty
        };

    }

    @Override
    public String getEntityName() 
    {
      // The entity name matches the database name returned by getDbName.
      return "GFitInfo";
    }

    @Override
    public int getEntityId() 
    {
      return 40;
    }

    @Override
    public Property<GFitInfo>[] getAllProperties() 
    {
      return allProperties;
    }

    @Override
    public Property<GFitInfo> getIdProperty() 
    {
      return idProperty;
    }

    @Override
    public io.objectbox.internal.CursorFactory<GFitInfo> getCursorFactory() 
    {
      return cursorFactory;
    }

    @Override
    public IdGetter<GFitInfo> getIdGetter() 
    {
      return idGetter;
    }

    @Override
    public Class<GFitInfo> getEntityClass()
    {
      return entityClass;
    }

    @Override
    public String getDbName()
    {
      return "GFitInfo";
    }

  
  public static final class GFitInfoIdGetter implements IdGetter<GFitInfo> 
    {
        @Override
        public long getId(GFitInfo entity) 
        {
            // The cursor's getId goes through this getter, so it reads the id the entity currently
            // holds.
            return entity.getId();
        }
    }
}
