/*
 * Writes TrainCourseEntity objects into ObjectBox as a chain of native collect calls on one
 * cursor. Three calls carry the twelve string properties, four at a time. One call carries the
 * date, sync id, custom time, time, action count, course index and calories values. A final call
 * writes finishTime, completes the record and returns the id. Nine of the strings pass through
 * their own NullToEmptyStringConverter first. Afterwards the entity is attached to the store and
 * its actionList relation is written. The calls must keep this order, since only the first opens
 * the record and only the last completes it.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link TrainCourseEntity} entities and their action list.
 */
public final class TrainCourseEntityCursor extends Cursor {
    public static final TrainCourseEntity_.TrainCourseEntityIdGetter Id_getter = TrainCourseEntity_.idGetter;

    /**
     * Each constant is the model property id taken from TrainCourseEntity_, not its ordinal; for
     * example timeIndex is 12 and trainBannerIndex is 23.
     */
    public final static int dateIndex = TrainCourseEntity_.dateIndex.id;
    public final static int courseCodeIndex = TrainCourseEntity_.courseCodeIndex.id;
    public final static int courseNameIndex = TrainCourseEntity_.courseNameIndex.id;
    public final static int introductionIndex = TrainCourseEntity_.introductionIndex.id;
    public final static int timeIndex = TrainCourseEntity_.timeIndex.id;
    public final static int caloriesIndex = TrainCourseEntity_.caloriesIndex.id;
    public final static int actionCountIndex = TrainCourseEntity_.actionCountIndex.id;
    public final static int courseIndexIndex = TrainCourseEntity_.courseIndexIndex.id;
    public final static int syncIdIndex = TrainCourseEntity_.syncIdIndex.id;
    public final static int recordIdIndex = TrainCourseEntity_.recordIdIndex.id;
    public final static int trainCodeIndex = TrainCourseEntity_.trainCodeIndex.id;
    public final static int userIdIndex = TrainCourseEntity_.userIdIndex.id;
    public final static int gradeIndex = TrainCourseEntity_.gradeIndex.id;
    public final static int trainBannerIndex = TrainCourseEntity_.trainBannerIndex.id;
    public final static int trainBanner1Index = TrainCourseEntity_.trainBanner1Index.id;
    public final static int trainBackgroundIndex = TrainCourseEntity_.trainBackgroundIndex.id;
    public final static int trainNameIndex = TrainCourseEntity_.trainNameIndex.id;
    public final static int categoryCodeIndex = TrainCourseEntity_.categoryCodeIndex.id;
    public final static int customTimeIndex = TrainCourseEntity_.customTimeIndex.id;
    public final static int finishTimeIndex = TrainCourseEntity_.finishTimeIndex.id;

    /**
     * There is one converter instance per converted property, held for the cursor's lifetime.
     * courseCode, courseName and introduction have no converter and are written unchanged.
     */
    public final NullToEmptyStringConverter recordIdConverter  = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter trainCodeConverter  = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter userIdConverter  = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter gradeConverter  = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter trainBannerConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter trainBanner1Converter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter trainBackgroundConverter  = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter trainNameConverter  = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter categoryCodeConverter  = new NullToEmptyStringConverter();


    @Override
    public long getId(Object o) {
        return Id_getter.getId(o);
    }

    /**
     * Writes the string properties in chunks of four, then the scalar properties;
     * the last call stores the entity and returns its id.
     */
    @Override
    public long put(Object o) {
        TrainCourseEntity entity = (TrainCourseEntity) o;
        String courseCode = entity.getCourseCode();
        int courseCodeId = courseCode != null ? courseCodeIndex : 0;
        String courseName = entity.getCourseName();
        int courseNameId = courseName != null ? courseNameIndex : 0;
        String introduction = entity.getIntroduction();
        int introductionId = introduction != null ? introductionIndex : 0;
        String recordId = entity.getRecordId();
        int recordIdId = recordId != null ? recordIdIndex : 0;
        // Flag 1 opens a new record, and the id argument stays 0L because only the last call
        // supplies the entity id. recordId reaches the converter only when non-null; a null
        // recordId gets slot id 0 and is skipped.
        Cursor.collect400000(cursor, 0L, 1, courseCodeId, courseCode, courseNameId, courseName, introductionId, introduction, recordIdId,
                recordIdId != 0 ? this.recordIdConverter.convertToDatabaseValue(recordId) :  null);

        String trainCode = entity.getTrainCode();
        int trainCodeId = trainCode != null ? trainCodeIndex : 0;
        String userId = entity.getUserId();
        int userIdId = userId != null ? userIdIndex : 0;
        String grade = entity.getGrade();
        int gradeId = grade != null ? gradeIndex : 0;
        String trainBanner = entity.getTrainBanner();
        int trainBannerId = trainBanner != null ? trainBannerIndex : 0;
        // Flag 0 marks a middle call, which only adds four more strings to the open record. Each
        // converter again runs only for a non-null value.
        Cursor.collect400000(cursor, 0L, 0, trainCodeId, trainCodeId != 0 ? this.trainCodeConverter.convertToDatabaseValue(trainCode) : null, userIdId, userIdId != 0 ? this.userIdConverter.convertToDatabaseValue(userId) : null, gradeId, gradeId != 0 ? this.gradeConverter.convertToDatabaseValue(grade) : null, trainBannerId,
                trainBannerId != 0 ? this.trainBannerConverter.convertToDatabaseValue(trainBanner) : null);

        String trainBanner1 = entity.getTrainBanner1();
        int trainBanner1Id = trainBanner1 != null ? trainBanner1Index : 0;
        String trainBackground = entity.getTrainBackground();
        int trainBackgroundId = trainBackground != null ? trainBackgroundIndex : 0;
        String trainName = entity.getTrainName();
        int trainNameId = trainName != null ? trainNameIndex : 0;
        String categoryCode = entity.getCategoryCode();

        int categoryCodeId = categoryCode != null ? categoryCodeIndex : 0;
        // Third string chunk; after it all twelve string properties have been sent (4 + 4 + 4).
        Cursor.collect400000(cursor, 0L, 0,
                trainBanner1Id, trainBanner1Id != 0 ? this.trainBanner1Converter.convertToDatabaseValue(trainBanner1) : null, trainBackgroundId,
                trainBackgroundId != 0 ? this.trainBackgroundConverter.convertToDatabaseValue(trainBackground) : null, trainNameId, trainNameId != 0 ? this.trainNameConverter.convertToDatabaseValue(trainName) : null, categoryCodeId, categoryCodeId != 0 ? this.categoryCodeConverter.convertToDatabaseValue(categoryCode) : null);

        // The slots here are 3 strings, 1 byte array, 3 longs, 3 ints, 1 float and 1 double. The
        // string and byte-array slots stay empty because the strings went out above. The long
        // slots take date, syncId and customTime, the int slots take time, actionCount and
        // courseIndex, and the float slot takes calories. Scalars have no null check, so all seven
        // are always written.
        Cursor.collect313311(cursor, 0L, 0,
                0, null, 0, null, 0, null, 0,
                null,
                dateIndex,
                entity.getDate(),
                syncIdIndex,
                entity.getSyncId(),
                customTimeIndex, entity.getCustomTime(), timeIndex, entity.getTime(), actionCountIndex, entity.getActionCount(), courseIndexIndex, entity.getCourseIndex(), caloriesIndex, entity.getCalories(), 0, 0.0D);

        // There are four long properties and only three long slots above, so finishTime goes into
        // this four-long call. Flag 2 completes the record. entity.getId() makes the store insert
        // when it is 0 and overwrite the existing record otherwise, and the id it returns becomes
        // the entity's id.
        long newId = Cursor.collect004000(cursor, entity.getId(), 2, finishTimeIndex, entity.getFinishTime(), 0, 0L, 0, 0L, 0, 0L);
        entity.setId(newId);
        // The entity is bound to boxStoreForEntities so its relations can reach the store.
        // checkApplyToManyToDb then writes pending actionList changes for the Action target. It
        // runs after setId so the links use the stored id.
        entity.__boxStore = boxStoreForEntities;
        checkApplyToManyToDb(entity.actionList, Action.class);
        return newId;
    }

    public TrainCourseEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TrainCourseEntity_.__INSTANCE, boxStore);
    }

    public static final class Factory implements CursorFactory<TrainCourseEntity> {
        @Override
        public Cursor<TrainCourseEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TrainCourseEntityCursor(tx, cursor, boxStore);
        }
    }
}
