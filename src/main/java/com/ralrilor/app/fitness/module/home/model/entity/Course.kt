/*
 * Sends one plan day through a Parcel: writeToParcel writes the fields one by one, and CREATOR
 * reads them back in the same sequence. Null strings and a null diet list read back as empty
 * values, and the five booleans travel together as a single array.
 */
package com.ralrilor.app.fitness.module.home.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** One day of a training plan; a rest day has courseType 1. isCheck, isSelected and onTheDay are set on the device. */
@Keep
data class Course(
    var courseIndex: Int = 0,
    var courseCode: String = "",
    var courseName: String = "",
    var courseIcon: String = "",
    var courseBanner: String = "",
    var introduction: String = "",
    var courseType: Int = 0,
    var minutes: Int = 0,
    var actionCount: Int = 0,
    var docTitle: String = "",
    var docDesc: String = "",
    var docUrl: String = "",
    var dietRecommendList: List<DietaryEntity> = ArrayList(),
    var isFinish: Boolean = false,
    var isLock: Boolean = false,
    var isSelected: Boolean = false,
    var isCheck: Boolean = false,
    var onTheDay: Boolean = false
) : Parcelable {
    // Parcelable: the discovery cards hand a plan's days to TrainNotCustomActivity in an Intent.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each write has a matching read in createFromParcel; changing the order in either shifts
        // every later field.
        dest.writeInt(courseIndex)
        dest.writeString(courseCode)
        dest.writeString(courseName)
        dest.writeString(courseIcon)
        dest.writeString(courseBanner)
        dest.writeString(introduction)
        dest.writeInt(courseType)
        dest.writeInt(minutes)
        dest.writeInt(actionCount)
        dest.writeString(docTitle)
        dest.writeString(docDesc)
        dest.writeString(docUrl)
        dest.writeTypedList(dietRecommendList)
        // The five flags go as one array in this order, which createFromParcel unpacks by index 0
        // to 4.
        dest.writeBooleanArray(booleanArrayOf(isFinish, isLock, isSelected, isCheck, onTheDay))
    }

    /**
     * No file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Course> {
            override fun createFromParcel(source: Parcel): Course {
                // Kotlin evaluates named arguments in the order they are written here, not in the
                // constructor's parameter order, and that is what keeps the reads aligned with the
                // writes.
                val course = Course(
                    courseIndex = source.readInt(),
                    courseCode = source.readString() ?: "",
                    courseName = source.readString() ?: "",
                    courseIcon = source.readString() ?: "",
                    courseBanner = source.readString() ?: "",
                    introduction = source.readString() ?: "",
                    courseType = source.readInt(),
                    minutes = source.readInt(),
                    actionCount = source.readInt(),
                    docTitle = source.readString() ?: "",
                    docDesc = source.readString() ?: "",
                    docUrl = source.readString() ?: "",
                    dietRecommendList = source.createTypedArrayList(DietaryEntity.CREATOR) ?: ArrayList()
                )
                // readBooleanArray needs an array of exactly the written length, five; a different
                // size makes the read throw.
                val flags = BooleanArray(5).also { source.readBooleanArray(it) }
                course.isFinish = flags[0]
                course.isLock = flags[1]
                course.isSelected = flags[2]
                course.isCheck = flags[3]
                course.onTheDay = flags[4]
                return course
            }

            override fun newArray(size: Int): Array<Course?> = arrayOfNulls(size)
        }
    }
}
