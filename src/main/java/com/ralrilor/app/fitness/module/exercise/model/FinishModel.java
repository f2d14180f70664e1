/*
 * Answers the finish screen's request for a record with an Observable that runs a
 * FinishRecordLoader built from the train code and course code.
 */
package com.ralrilor.app.fitness.module.exercise.model;

import app.share.adapter.data.ShareSummary;
import app.exercise.finish.ui.contract.FinishContract;
import com.ralrilor.app.fitness.arms.integration.RepositoryManager;

import com.ralrilor.app.fitness.arms.mvp.BaseModel;

import io.reactivex.Observable;

public final class FinishModel extends BaseModel implements FinishContract.Model {

    public FinishModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ShareSummary> loadFinishRecord(String courseCode, String recordId, String trainCode) {
        // Observable.create defers the work: nothing reads the database until a subscriber
        // arrives, and each new subscription runs the loader again.
        Observable<ShareSummary> observable = Observable.create(new FinishRecordLoader(trainCode, courseCode));
        return observable;
    }
}
