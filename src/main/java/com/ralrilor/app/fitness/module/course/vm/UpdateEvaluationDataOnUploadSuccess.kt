/*
 * Handles the saveEvaluation upload result for the bound EvaluationViewModel: on a successful
 * response it finds the user's ObjectBox evaluation histories still flagged unsynced and writes
 * each back with isSync set; a failed response changes nothing.
 */
package com.ralrilor.app.fitness.module.course.vm

import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.fitness.data.UserConfig
import com.ralrilor.app.fitness.arms.base.BaseResponse
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao_
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationRespone
import io.objectbox.query.QueryBuilder
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class UpdateEvaluationDataOnUploadSuccess(model: EvaluationViewModel) : FunctionReference(1, model), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A result of any type other than EvaluationRespone throws ClassCastException before
        // isSuccess is read.
        val response: BaseResponse<*> = p1 as EvaluationRespone
        if (response.isSuccess) {
            // After a successful upload, mark the current user's unsynced records as synced
            var dataSet =
                DatabaseHolder.boxStore!!.boxFor(EvaluationHistoryDao::class.java)
            // userId matches case-insensitively and isSync == 0L selects false, so every unsynced
            // record of the user is caught, not only the one sent: after two failed uploads and
            // one success, all three become synced.
            var query = dataSet.query()
                .equal(EvaluationHistoryDao_.userId, UserConfig.getUserInfo().userID, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(
                    EvaluationHistoryDao_.isSync,
                    0L
                ).build()


            var list = query.find()
            if (list != null && list.size > 0) {
                list!!.forEach {
                    it.isSync = true
                    // Each record is put separately, so a failure partway leaves earlier ones
                    // already marked.
                    DatabaseHolder.boxStore!!.boxFor(EvaluationHistoryDao::class.java)
                        .put(it!!)
                }

            }
        }
        return Unit
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(EvaluationViewModel::class.java)
    }

    override val name: String get() {
        return "onUploadSuccess"
    }

    override fun getSignature(): String {
        return "onUploadSuccess(Lcom/ralrilor/app/fitness/module/course/model/entity/EvaluationRespone;)V"
    }
}
