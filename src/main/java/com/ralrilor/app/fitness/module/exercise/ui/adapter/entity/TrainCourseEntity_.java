/*
 * Describes TrainCourseEntity to ObjectBox. It holds 21 property descriptors, one to-many relation
 * to Action read from actionList, and the cursor factory and id getter the store uses to build
 * TrainCourseEntityCursor and read ids. TrainCourseEntityCursor copies each descriptor's id into
 * its own constants, so changing an id here changes where that value is written. Each Property
 * takes the owning info, its ordinal in allProperties, its model property id, its Java type and
 * its name. The id property and the converted properties also pass an id flag and a database name,
 * and converted ones add a converter class and database type.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Entity info and properties of {@link TrainCourseEntity}.
 */
public final class TrainCourseEntity_ implements EntityInfo<TrainCourseEntity> {

    public static final Class<TrainCourseEntity> __ENTITY_CLASS = TrainCourseEntity.class;

    public static final CursorFactory<TrainCourseEntity> __CURSOR_FACTORY = new TrainCourseEntityCursor.Factory();

    public static final TrainCourseEntityIdGetter idGetter = new TrainCourseEntityIdGetter();

    /**
     * Must precede every Property and the RelationInfo, which pass it to their constructors;
     * static fields initialize in declaration order, so placing it later would give them null.
     */
    public static final TrainCourseEntity_ __INSTANCE = new TrainCourseEntity_();

    /**
     * The only descriptor with the id flag set; its model id is 1.
     */
    public final static Property<TrainCourseEntity> idIndex =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TrainCourseEntity> dateIndex =
            new Property<>(__INSTANCE, 1, 2, long.class, "date");

    public final static Property<TrainCourseEntity> courseCodeIndex =
            new Property<>(__INSTANCE, 2, 3, String.class, "courseCode");

    public final static Property<TrainCourseEntity> courseNameIndex =
            new Property<>(__INSTANCE, 3, 4, String.class, "courseName");

    public final static Property<TrainCourseEntity> introductionIndex =
            new Property<>(__INSTANCE, 4, 5, String.class, "introduction");

    /**
     * Model ids do not follow ordinals: time has ordinal 5 but id 12, syncId has ordinal 9 but id
     * 11, and customTime and finishTime have ids 17 and 18. The cursor always writes by id.
     */
    public final static Property<TrainCourseEntity> timeIndex =
            new Property<>(__INSTANCE, 5, 12, int.class, "time");

    public final static Property<TrainCourseEntity> caloriesIndex =
            new Property<>(__INSTANCE, 6, 7, float.class, "calories");

    public final static Property<TrainCourseEntity> actionCountIndex =
            new Property<>(__INSTANCE, 7, 8, int.class, "actionCount");

    public final static Property<TrainCourseEntity> courseIndexIndex =
            new Property<>(__INSTANCE, 8, 9, int.class, "courseIndex");

    public final static Property<TrainCourseEntity> syncIdIndex =
            new Property<>(__INSTANCE, 9, 11, long.class, "syncId");

    /**
     * Names NullToEmptyStringConverter with String as the database type. TrainCourseEntityCursor
     * keeps a matching converter instance for this property and for the eight string properties
     * below it, up to categoryCode.
     */
    public final static Property<TrainCourseEntity> recordIdIndex =
            new Property<>(__INSTANCE, 10, 13, String.class, "recordId", false, "recordId", NullToEmptyStringConverter.class, String.class);

    public final static Property<TrainCourseEntity> trainCodeIndex =
            new Property<>(__INSTANCE, 11, 14, String.class, "trainCode", false, "trainCode", NullToEmptyStringConverter.class, String.class);

    public final static Property<TrainCourseEntity> userIdIndex =
            new Property<>(__INSTANCE, 12, 15, String.class, "userId", false, "userId", NullToEmptyStringConverter.class, String.class);

    public final static Property<TrainCourseEntity> gradeIndex =
            new Property<>(__INSTANCE, 13, 16, String.class, "grade", false, "grade", NullToEmptyStringConverter.class, String.class);

    /**
     * Ordinal 14 maps to model id 23, the highest property id here.
     */
    public final static Property<TrainCourseEntity> trainBannerIndex =
            new Property<>(__INSTANCE, 14, 23, String.class, "trainBanner", false, "trainBanner", NullToEmptyStringConverter.class, String.class);

    public final static Property<TrainCourseEntity> trainBanner1Index =
            new Property<>(__INSTANCE, 15, 19, String.class, "trainBanner1", false, "trainBanner1", NullToEmptyStringConverter.class, String.class);

    public final static Property<TrainCourseEntity> trainBackgroundIndex =
            new Property<>(__INSTANCE, 16, 22, String.class, "trainBackground", false, "trainBackground", NullToEmptyStringConverter.class, String.class);

    public final static Property<TrainCourseEntity> trainNameIndex =
            new Property<>(__INSTANCE, 17, 20, String.class, "trainName", false, "trainName", NullToEmptyStringConverter.class, String.class);

    public final static Property<TrainCourseEntity> categoryCodeIndex =
            new Property<>(__INSTANCE, 18, 21, String.class, "categoryCode", false, "categoryCode", NullToEmptyStringConverter.class, String.class);

    public final static Property<TrainCourseEntity> customTimeIndex =
            new Property<>(__INSTANCE, 19, 17, long.class, "customTime");

    /**
     * finishTime is the fourth long property, which is why the cursor writes it in a separate
     * final call.
     */
    public final static Property<TrainCourseEntity> finishTimeIndex =
            new Property<>(__INSTANCE, 20, 18, long.class, "finishTime");

    /**
     * Listed in ordinal order 0 to 20, so a property's ordinal is its position in this array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TrainCourseEntity>[] allProperties =
            new Property[]{idIndex, dateIndex, courseCodeIndex, courseNameIndex, introductionIndex, timeIndex, caloriesIndex, actionCountIndex, courseIndexIndex, syncIdIndex, recordIdIndex, trainCodeIndex, userIdIndex, gradeIndex, trainBannerIndex, trainBanner1Index, trainBackgroundIndex, trainNameIndex, categoryCodeIndex, customTimeIndex, finishTimeIndex};

    /**
     * Links each TrainCourseEntity to Action_ as a to-many relation with relation id 24. The
     * anonymous ToManyGetter reads actionList directly, the same list TrainCourseEntityCursor
     * passes to checkApplyToManyToDb.
     */
    public final static RelationInfo<TrainCourseEntity, Action> actionsRelation = new RelationInfo<>(__INSTANCE, Action_.__INSTANCE, new ToManyGetter() {
        @Override
        public List getToMany(Object o) {
            return ((TrainCourseEntity) o).actionList;
        }
    }, 24);

    @Override
    public Property<TrainCourseEntity> getIdProperty() {
        return idIndex;
    }

    @Override
    public CursorFactory<TrainCourseEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<TrainCourseEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getEntityName() {
        return "TrainCourseEntity";
    }

    @Override
    public Property<TrainCourseEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "TrainCourseEntity";
    }

    @Override
    public Class<TrainCourseEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }


    @Override
    public int getEntityId() {
        // Entity id reported to ObjectBox for this type.
        return 28;
    }

    public static final class TrainCourseEntityIdGetter implements IdGetter {
        @Override
        public long getId(Object o) {
            // Casts without a check; any other object type throws ClassCastException.
            return ((TrainCourseEntity) o).getId();
        }
    }
}
