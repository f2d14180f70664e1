/*
 * Writes SplashDataInfo objects into an ObjectBox store through a native cursor handle. Factory
 * creates one for a given transaction, and the four property ids are copied from SplashDataInfo_.
 * put sends slogan, url, key and md5 in one native collect call and stores the returned id on the
 * entity.
 */
package com.ralrilor.app.fitness.module.home.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link SplashDataInfo}.
 *
 */
@SuppressWarnings("unused")
public final class SplashDataInfoCursor extends Cursor<SplashDataInfo> {

    public final static SplashDataInfo_.SplashDataInfoIdGetter ID_GETTER = SplashDataInfo_.__ID_GETTER;

    /**
     * Property ids read from SplashDataInfo_, so they follow its numbering (slogan 7, url 4, key
     * 5, md5 6) rather than the field order.
     */
    public final static int __ID_slogan = SplashDataInfo_.slogan.id;
    public final static int __ID_url = SplashDataInfo_.url.id;
    public final static int __ID_key = SplashDataInfo_.key.id;
    public final static int __ID_md5 = SplashDataInfo_.md5.id;

    public SplashDataInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SplashDataInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SplashDataInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @see Cursor#internalPut
     */
    @Override
    public long put(SplashDataInfo entity) {
        String slogan = entity.getSlogan();
        // Id 0 for a null value leaves that property out of the written record.
        int __id1 = slogan != null ? __ID_slogan : 0;
        String url = entity.getUrl();
        int __id2 = url != null ? __ID_url: 0;
        String key = entity.getKey();
        int __id3 = key != null ? __ID_key : 0;
        String md5 = entity.getMd5();
        int __id4 = md5 != null ? __ID_md5 : 0;

        // Both flags together mark this single call as the first and last part of the put.
        long __assignedId = collect400000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, slogan, __id2, url, __id3, key, __id4, md5);

        // Keeps the entity's id in step with the store, so the next put of this object updates its
        // record instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<SplashDataInfo> {
        @Override
        public Cursor<SplashDataInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SplashDataInfoCursor(tx, cursor, boxStore);
        }
    }
}
