/*
 * ObjectBox query filter keeping the referenced user's courses whose category code equals the
 * requested type; weight courses must also match the configured user's grade.
 */
package app.store.query

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.repository.entity.UserInfo
import app.fitness.data.UserConfig
import io.objectbox.query.QueryFilter
import kotlin.jvm.internal.Ref

class TrainCourseFilter<T>(
    private val userRef: Ref.ObjectRef<UserInfo>,
    private val courseType: String
) : QueryFilter<T> {

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun keep(entity: T): Boolean {
        // Every queried entity must be a TrainCourseEntity; anything else throws
        // ClassCastException.
        val userId = (entity as TrainCourseEntity).userId
        // userRef.element is read on each call, so the filter follows the Ref's current user.
        if (userId != userRef.element.userID) return false
        val courseCode = entity.categoryCode
        val courseGrade = entity.grade
        val userEntity = UserConfig.getUserInfo()
        val isWeightCourse = courseType == "train_weight"
        val codeMatched = courseCode == courseType
        // 力量训练还需匹配用户等级
        return if (isWeightCourse) codeMatched && userEntity.grade == courseGrade else codeMatched

    }
}
