/*
 * ObjectBox entity storing one String value under a key and userID; an id of 0 means not yet
 * stored.
 */
package com.ralrilor.app.fitness.arms.dao

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Keep
@Entity
data class KVStringDao(
    @Id
    var id:Long = 0,
    var key:String = "",
    var value:String = "",
    var userID:String = ""
)
