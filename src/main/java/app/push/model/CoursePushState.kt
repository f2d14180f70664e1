package app.push.model

/**
 * What the exercise push reports. type 0 shows no push, 1 means the calorie goal is not reached
 * yet (caloriesGap kcal short), 2 means the goal is reached but today's course is not done.
 * minute and calories describe today's course.
 */
data class CoursePushState(
    val type: Int,
    val minute: Int,
    val calories: Float,
    val caloriesGap: Float
)
