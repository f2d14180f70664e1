/*
 * Acts as a function predicate on GoogleFitEntity, keeping items whose date equals the date of
 * filterData.
 */
package com.ralrilor.app.fitness.repository

import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity

class SameDateFilter(
    private val filterData: GoogleFitEntity,
    filterData2: GoogleFitEntity,
    online: List<*>,
    offline: List<*>
) : (GoogleFitEntity) -> Boolean {


    override fun invoke(item: GoogleFitEntity): Boolean {
        // The dates are compared with ==, so this uses the date type's equals, not identity.
        return filterData.date == item.date
    }

}
