/*
 * ObjectBox cursor that writes CustomTrainEntity objects to the store. put reads the four strings
 * and the boolean through the entity's getters and passes them to two native collect calls within
 * the cursor's transaction. It then writes the assigned id back into the entity. Property ids come
 * from CustomTrainEntity_, and the nested Factory is what that metadata class hands out to create
 * this cursor.
 */
package com.ralrilor.app.fitness.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * This cursor automatically will be used by BoxStore when putting an Object.
 */
public final class  CustomTrainEntityCursor extends Cursor {
	public static final CustomTrainEntity_.CustomTrainEntityIdGetter ID_GETTER = CustomTrainEntity_.__ID_GETTER;


    /**
     * Property ids are cached from the metadata class, so they follow its model ids, not field
     * order.
     */
    public final static int __ID_categoryCode = CustomTrainEntity_.categoryCode.id;
    public final static int __ID_trainName = CustomTrainEntity_.trainName.id;
    public final static int __ID_trainId = CustomTrainEntity_.trainId.id;
    public final static int __ID_recordId = CustomTrainEntity_.recordId.id;
    public final static int __ID_isSyn = CustomTrainEntity_.isSyn.id;

	public CustomTrainEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, CustomTrainEntity_.__INSTANCE, boxStore);
	}

	@Override
    public long getId(Object object) {
		CustomTrainEntity entity = (CustomTrainEntity) object;
		return ID_GETTER.getId(entity);
	}

	@Override
    public long put(Object object) {
		CustomTrainEntity entity = (CustomTrainEntity) object;
		String categoryCode = entity.getCategoryCode();
        // A null string gets property id 0, which tells collect to skip that slot rather than
        // store a value.
        int __id1 = categoryCode != null ? __ID_categoryCode : 0;
        String trainName = entity.getTrainName();
        int __id2 = trainName != null ? __ID_trainName : 0;
        String trainId = entity.getTrainId();
        int __id3 = trainId != null ? __ID_trainId : 0;
        String recordId = entity.getRecordId();
        int __id4 = recordId != null ? __ID_recordId : 0;

		// Flag 1 opens a multi-call put with id 0, and this call carries all four string slots.
		collect400000(cursor, 0, 1, __id1, categoryCode, __id2, trainName, __id3, trainId, __id4, recordId);
		// Flag 2 completes the put with the entity's current id, which is 0 for a new object. The
		// boolean is encoded as 1 or 0 in an int slot, and the call returns the id actually used.
		long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_isSyn, entity.isSyn() ? 1 : 0, 0, 0, 0, 0, 0, 0);
		// Storing the id back means a later put of the same object updates its record instead of
		// inserting a new one.
		entity.setId(__assignedId);
		return __assignedId;
	}


	/**
	 * A factory to create CustomTrainEntityCursor instances.
	 */
    public static final class Factory implements CursorFactory<CustomTrainEntity> {
		@Override
        public Cursor<CustomTrainEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new CustomTrainEntityCursor(tx, cursor, boxStore);
		}
	}


}
