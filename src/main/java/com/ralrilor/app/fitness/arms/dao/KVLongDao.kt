/*
 * ObjectBox entity storing one Long value under a key and userID; an id of 0 means not yet stored.
 */
package com.ralrilor.app.fitness.arms.dao

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Keep
@Entity
data class KVLongDao(
    @Id
    var id:Long = 0,
    var key:String = "",
    var value:Long = 0,
    var userID:String = ""
)
