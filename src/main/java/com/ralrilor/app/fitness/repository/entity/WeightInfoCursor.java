/*
 * Writes WeightInfo objects into an ObjectBox store with two collect calls per put. The first call
 * opens the object and carries userId, date, syncId and weightAsKG. The second carries weightAsLB
 * and the entity's id and returns the stored id. The static block takes the property ids from
 * WeightInfo_, and the nested factory creates cursors for a transaction.
 */
package com.ralrilor.app.fitness.repository.entity;

import com.ralrilor.app.fitness.arms.dao.converter.NullToEmptyStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class WeightInfoCursor extends Cursor {
   public final NullToEmptyStringConverter userIdConverter = new NullToEmptyStringConverter();
   public static final int dateProperId;
   public static final int weightAsKGPropId;
   public static final int weightAsLBPropId;
   public static final int syncIdPropId;
   public static final int userIdPropId;
   public static final WeightInfo_.IdGetter idGetter;

   @Override
   public long getId(Object entity) {
      return WeightInfoCursor.idGetter.getId((WeightInfo)entity);
   }

   @Override
   public long put(Object entity) {
      WeightInfo weightInfo = (WeightInfo)entity;
      String userId = weightInfo.getUserId();
      // A null userId is sent with property id 0 and no value, so the converter only ever sees
      // non-null input.
      int userIdPropertyId = userId != null ? userIdPropId : 0;
      // Flag 1 starts this put; date is cast to long and syncId goes into a long slot, so both are
      // stored as 64-bit integers.
      collect313311(this.cursor, 0L, 1, userIdPropertyId, userIdPropertyId != 0 ? this.userIdConverter.convertToDatabaseValue((String)userId) : null, 0, (String)null, 0, (String)null, 0, null, dateProperId, (long)weightInfo.getDate(), syncIdPropId, weightInfo.getSyncId(), 0, 0L, 0, 0, 0, 0, 0, 0, weightAsKGPropId, weightInfo.getWeightAsKG(), 0, 0.0D);
      long id = collect313311(this.cursor, weightInfo.getId(), 2, 0, (String)null, 0, (String)null, 0, (String)null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, weightAsLBPropId, weightInfo.getWeightAsLB(), 0, 0.0D);
      // Unlike UserInfoCursor.put, only the id is written back; no store reference or relation is
      // applied.
      weightInfo.setId(id);
      return id;
   }

   public WeightInfoCursor(Transaction tx, long cursor, BoxStore boxStoreWeakReference) {
      super(tx, cursor, WeightInfo_.entityInstance, boxStoreWeakReference);
   }

   static {
      idGetter = WeightInfo_.idGetter;
      dateProperId = WeightInfo_.dateProperty.id;
      weightAsKGPropId = WeightInfo_.weightAsKGProperty.id;
      weightAsLBPropId = WeightInfo_.weightAsLBProperty.id;
      syncIdPropId = WeightInfo_.syncIdProperty.id;
      userIdPropId = WeightInfo_.userIdProperty.id;
   }

   public static final class WeightInfoCursorFactory implements CursorFactory<WeightInfo> {
      @Override
      public Cursor<WeightInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
         return new WeightInfoCursor(tx, cursor, boxStore);
      }
   }
}
