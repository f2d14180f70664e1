/*
 * Retrofit callback for the incremental resource query. It hands a successful response that has a
 * body to ResponseHandlerTask on the service's executor, where the files and the database are
 * processed.
 */
package app.download;

import app.common.AppExecutors;

import com.ralrilor.app.fitness.app.service.entity.ResponseIncrementRes;
import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.module.service.DownloadService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadIncrementCallback implements Callback<BaseResponse<ResponseIncrementRes>> {
    public final DownloadService service;

    public DownloadIncrementCallback(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<BaseResponse<ResponseIncrementRes>> call, Response<BaseResponse<ResponseIncrementRes>> response) {
        // A non-2xx status or a null body ends here, with no retry and no log.
        if (response.isSuccessful()) {
            BaseResponse<ResponseIncrementRes> baseResponse = response.body();
            if (baseResponse != null) {
                AppExecutors.from(service).executor().execute(new ResponseHandlerTask(baseResponse, this));
            }
        }
    }

    /**
     * Network failures are dropped, and nothing schedules another request from here.
     */
    @Override
    public void onFailure(Call<BaseResponse<ResponseIncrementRes>> call, Throwable t) {
    }
}
