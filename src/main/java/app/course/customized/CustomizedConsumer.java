/*
 * RxJava consumer that hands a loaded TrainCategoryEntity to CustomizedViewModel. It first sets
 * the boolean live data to false, then publishes the entity as train detail data, so the flag is
 * already cleared when the detail arrives.
 */
package app.course.customized;

import com.ralrilor.app.fitness.module.discovery.vm.CustomizedViewModel;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;

import io.reactivex.functions.Consumer;

public final class CustomizedConsumer<T> implements Consumer {

    public final CustomizedViewModel viewModel;

    public CustomizedConsumer(CustomizedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        TrainCategoryEntity entity = (TrainCategoryEntity) obj;
        this.viewModel.getBooleanLiveData().setValue(false);
        this.viewModel.getTrainDetailData().setValue(entity);
    }

}
