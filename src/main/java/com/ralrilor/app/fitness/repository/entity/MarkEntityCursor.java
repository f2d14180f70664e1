/*
 * ObjectBox cursor that writes MarkEntity objects. put spreads the two strings, two longs and two
 * floats over two collect313311 calls, because each call has only one float slot. The second call
 * completes the put and returns the id, which is written back into the entity. Property ids come
 * from MarkEntity_, and Factory creates this cursor for that metadata.
 */
package com.ralrilor.app.fitness.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * This cursor automatically will be used by BoxStore when putting an Object.
 */
public final class  MarkEntityCursor extends Cursor {
	public static final MarkEntity_.MarkEntityIdGetter ID_GETTER = MarkEntity_.__ID_GETTER;


    public final static int __ID_markTime = MarkEntity_.markTime.id;
    public final static int __ID_syncId = MarkEntity_.syncId.id;
    public final static int __ID_markDate = MarkEntity_.markDate.id;
    public final static int __ID_userId = MarkEntity_.userId.id;
    public final static int __ID_target = MarkEntity_.target.id;
    public final static int __ID_cal = MarkEntity_.cal.id;

	public MarkEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, MarkEntity_.__INSTANCE, boxStore);
	}

	@Override
    public long getId(Object object) {
		MarkEntity entity = (MarkEntity) object;
		return ID_GETTER.getId(entity);
	}

	@Override
    public long put(Object object) {
		MarkEntity entity = (MarkEntity) object;
		String markDate = entity.getMarkDate();
        // A null string maps to property id 0, so collect skips that slot.
        int __id4 = markDate != null ? __ID_markDate : 0;
        String userId = entity.getUserId();
        int __id5 = userId != null ? __ID_userId : 0;

		// Flag 1 with id 0 starts the put. This call fills two of the three string slots, leaves
		// the third string and the byte-array slot unused (id 0), writes markTime and syncId as
		// longs, and puts target in the single float slot.
		collect313311(cursor, 0, 1, __id4, markDate,
				__id5, userId, 0, null,
				0, null, __ID_markTime, entity.getMarkTime(), __ID_syncId, entity.getSyncId(),
				0, 0, 0, 0, 0, 0, 0, 0, __ID_target, entity.getTarget(), 0, 0.0);
		// Flag 2 with the entity's id completes the put; its float slot now carries cal, which
		// could not fit in the first call.
		long __assignedId = collect313311(cursor, entity.getId(), 2,
				0, null, 0, null, 0, null,
				0, null, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, __ID_cal, entity.getCal(), 0, 0.0);

		// Writing the returned id back makes the next put of this object update its record.
		entity.setId(__assignedId);
		return __assignedId;
	}


	/**
	 * A factory to create MarkEntityCursor instances.
	 */
    public static final class Factory implements CursorFactory<MarkEntity> {
		@Override
        public Cursor<MarkEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new MarkEntityCursor(tx, cursor, boxStore);
		}
	}


}
