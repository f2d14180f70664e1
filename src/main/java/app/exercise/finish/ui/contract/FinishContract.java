package app.exercise.finish.ui.contract;

import app.share.adapter.data.ShareSummary;

import com.ralrilor.app.fitness.arms.mvp.IModel;
import com.ralrilor.app.fitness.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * The training-finish screen: the model reads the stored result of the course just trained, the
 * view shows it.
 */
public interface FinishContract {

    interface View extends IView {
        void showResult(ShareSummary result);
    }

    interface Model extends IModel {
        Observable<ShareSummary> loadFinishRecord(String courseCode, String recordId, String trainCode);
    }
}
