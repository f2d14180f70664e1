package com.ralrilor.app.fitness.arms.db

import com.ralrilor.app.fitness.arms.dao.KVBooleanDao
import com.ralrilor.app.fitness.arms.dao.KVBooleanDao_
import com.ralrilor.app.fitness.arms.dao.KVLongDao
import com.ralrilor.app.fitness.arms.dao.KVLongDao_
import com.ralrilor.app.fitness.arms.dao.KVStringDao
import com.ralrilor.app.fitness.arms.dao.KVStringDao_
import io.objectbox.query.QueryBuilder

/**
 * Key-value settings kept in the KV*Dao boxes, one row per key and type. Keys match case
 * insensitively, as the app's own KV queries do. Without an open store, put writes nothing and
 * get returns the default.
 */
object ObjectBoxHelper {

    /**
     * Stores the value under key, updating the row that already holds the key.
     */
    @JvmStatic
    fun put(key: String, value: Boolean) {
        val box = DatabaseHolder.box(KVBooleanDao::class.java) ?: return
        val dao = box.query().equal(KVBooleanDao_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
            .use { it.findFirst() } ?: KVBooleanDao(key = key)
        dao.value = value
        box.put(dao)
    }

    @JvmStatic
    fun put(key: String, value: Long) {
        val box = DatabaseHolder.box(KVLongDao::class.java) ?: return
        val dao = box.query().equal(KVLongDao_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
            .use { it.findFirst() } ?: KVLongDao(key = key)
        dao.value = value
        box.put(dao)
    }

    @JvmStatic
    fun put(key: String, value: String) {
        val box = DatabaseHolder.box(KVStringDao::class.java) ?: return
        val dao = box.query().equal(KVStringDao_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
            .use { it.findFirst() } ?: KVStringDao(key = key)
        dao.value = value
        box.put(dao)
    }

    /**
     * The value stored under key, or false when there is none.
     */
    @JvmStatic
    fun getBoolean(key: String): Boolean =
        DatabaseHolder.box(KVBooleanDao::class.java)?.query()
            ?.equal(KVBooleanDao_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()
            ?.use { it.findFirst() }?.value ?: false

    /**
     * The value stored under key, or 0 when there is none.
     */
    @JvmStatic
    fun getLong(key: String): Long =
        DatabaseHolder.box(KVLongDao::class.java)?.query()
            ?.equal(KVLongDao_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()
            ?.use { it.findFirst() }?.value ?: 0L

    /**
     * The value stored under key, or defaultValue when there is none.
     */
    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        DatabaseHolder.box(KVStringDao::class.java)?.query()
            ?.equal(KVStringDao_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()
            ?.use { it.findFirst() }?.value ?: defaultValue
}
