/*
 * Writes CapSwitchDao objects into an ObjectBox store. put sends the id and the three fields in
 * one native collect call, then stores the returned key back on the object. The nested factory
 * lets the store open this cursor for a transaction. The static property ids are copied from
 * CapSwitchDao_ when the class loads.
 */
package com.ralrilor.app.fitness.module.water.model.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CapSwitchDaoCursor extends Cursor {

    public static final CapSwitchDao_.CapSwitchDaoIdGetter idGetter = CapSwitchDao_.idGetter;
    public static final int capTypeId = CapSwitchDao_.capType.id;
    public static final int capValueId = CapSwitchDao_.capValue.id;
    public static final int isSelectedId = CapSwitchDao_.isSelected.id;
    public CapSwitchDaoCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, CapSwitchDao_.INSTANCE, boxStore);
    }



    @Override
    public long getId(Object entity) {
        return idGetter.getId((CapSwitchDao) entity);
    }



    @Override
    public long put(Object entity) {
        CapSwitchDao entityDao = (CapSwitchDao) entity;

        long id = entityDao.getId();
        // isSelected goes in as 1 or 0. The trailing 0,0 pair fills a fourth slot that has no
        // property, because property id 0 marks that slot as unused.
        long key = collect004000(cursor,
                id, 3,
                capTypeId, entityDao.getCapType(),
                capValueId, entityDao.getCapValue(),
                isSelectedId, entityDao.isSelected() ? 1 : 0,
                0,0);
        // The key is written back so the object holds the id it was stored under, and a later put
        // of the same object passes that id.
        entityDao.setId(key);
        return key;
    }

    public static final class CapSwitchDaoCursorFactory implements CursorFactory<CapSwitchDao> {
        @Override
        public Cursor<CapSwitchDao> createCursor(Transaction transaction, long cursor, BoxStore boxStore) {
            return new CapSwitchDaoCursor(transaction, cursor, boxStore);
        }
    }
}
