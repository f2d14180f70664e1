package network.core;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Outcome of a sign-in client call (ResponseCallback): a reply with status 200, or the failure.
 */
public interface RequestCallback<T> {

    void onSuccess(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
