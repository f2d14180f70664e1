package com.ralrilor.app.fitness.arms.db

import android.content.Context
import com.ralrilor.app.fitness.repository.entity.WeightInfo
import io.objectbox.Box
import io.objectbox.BoxStore
import java.io.File

/**
 * Holds the app's one ObjectBox store. BaseApplication.onCreate opens it; until then boxStore is
 * null, and callers treat a null store as nothing stored.
 */
object DatabaseHolder {

    @JvmField
    var boxStore: BoxStore? = null

    /**
     * Opens the store in files/objectbox. A store opened by an earlier Application instance of
     * this process is closed first, so only one is open at a time.
     */
    @JvmStatic
    fun init(context: Context) {
        boxStore?.close()
        boxStore = MyObjectBox.builder().directory(File(context.filesDir, "objectbox")).build()
    }

    fun <T> box(clazz: Class<T>): Box<T>? = boxStore?.boxFor(clazz)

    inline fun <reified T> localBoxFor(): Box<T>? = box(T::class.java)

    fun insertWeight(weightInfo: WeightInfo) {
        box(WeightInfo::class.java)?.put(weightInfo)
    }
}
