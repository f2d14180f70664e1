package network.callback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Outcome of a login-host call made through network.api.ApiClient.enqueue: a successful reply
 * (the caller reads its code), or the failure.
 */
public interface ApiCallback<T> {

    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
