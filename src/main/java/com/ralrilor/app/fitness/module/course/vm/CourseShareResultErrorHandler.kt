/*
 * Function object that forwards any Throwable to the share view model's onDataError.
 */
package com.ralrilor.app.fitness.module.course.vm

class CourseShareResultErrorHandler(val model: CourseShareViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.onDataError(error)
    }

}
